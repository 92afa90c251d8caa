/*
 * Sends one page of a keyword search as a protobuf request and returns its request id, or -1 when
 * it refuses. It holds the session state that SearchRequestCallback updates: isid and the page and
 * result counters, all reset whenever offset is 0, so one instance follows one search sequence at
 * a time. Each call gets a fresh trace id and maps the search type to a statistics type. It then
 * copies the image templates into the request and routes the reply through a ShareArticleConverter
 * to a SearchRequestCallback that wraps the caller's callback.
 */
package com.iflytek.readassistant.business.search;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.lib.core.network.request.ProtoRequestFactory;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.UidCacheUtil;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.common.request.RequestBuilder;
import com.iflytek.readassistant.business.protocol.ImageTemplate;
import com.iflytek.readassistant.business.protocol.ListResponse;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.ui.search.SearchSourceHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class SearchRequestHelper
{
	/**
	 * Session id sent with every page and recorded on each returned item. It is null until the
	 * first call with offset 0.
	 */
	String isid;
	/**
	 * Page number and next sort number for the session. They are read and advanced by
	 * SearchRequestCallback.
	 */
	int pageIndex;
	int resultIndex;
	
  public final long sendRequest(String searchType, String keyWord, int offset, List<com.iflytek.readassistant.business.data.content.common.ImageTemplate> sampleList, Callback<ArticleListResult> callback)
  {
	  // Page size is fixed at 10 items.
	  int count = 10;
	  Logger.debug("SearchRequestHelper", "sendRequest()|type= " + searchType + " keyWord= " + keyWord + " offset= " + offset + " count= " + count);
    // A missing type or keyword, a negative offset or an empty template list fails with 300006.
    // Unlike the push history request, templates are required here.
    if ((StringUtils.isEmpty(searchType)) || (StringUtils.isEmpty(keyWord)) || (offset < 0) || (CollectionUtils.isEmpty(sampleList))) {
    	CallbackUtils.notifyError(callback, "300006", "",-1L);
    	return -1L;
    } else {
    	 // With no cached uid, a fetch is started and this call fails with 300004 and sends
    	 // nothing.
    	 if ((StringUtils.isEmpty(UidCacheUtil.getInstance().getUid()))) {
   		 UidCacheUtil.getInstance().requestUid();
   		 CallbackUtils.notifyError(callback, "300004", "", -1L);
   		return -1l;
   	 }
    }
    		 
   	 
   	 // Offset 0 starts a new session. A later call with offset 10 keeps the same isid and
   	 // continues numbering from where resultIndex stopped.
   	 if (offset == 0)
     {
       this.isid = UUID.randomUUID().toString();
       this.pageIndex = 0;
       this.resultIndex = 0;
     }
   	 String traceId = UUID.randomUUID().toString();
   	 Logger.debug("SearchRequestHelper", "sendRequest() mIsid = " + this.isid + ", traceId = " + traceId);

   	 // The entry page comes from the default search source, is sent in the request and is also
   	 // used in error statistics.
   	 String mEntryPage = SearchSourceHolder.getDefaultSource().getValue();
   	 String type;
   	 // The subscribe code maps to 1, the novel code to 2 and any other code to 0. This mapped
   	 // value is only used for item tags and statistics, while the raw searchType is what the
   	 // request sends.
   	 if (searchType.equals(ContentType.subscribe.getCode())) {
     	type = "1";}
   	 else if (searchType.equals(ContentType.novel.getCode())) {
        	type = "2";} else {
        		type = "0";
        	}

       UserBehaviorRequest userBehaviorRequest = new UserBehaviorRequest();
       userBehaviorRequest.keyword = keyWord;
       userBehaviorRequest.type = searchType;
       userBehaviorRequest.offset = offset;
       userBehaviorRequest.count = count;

       userBehaviorRequest.isid = this.isid;
       userBehaviorRequest.entryPage = mEntryPage;
       userBehaviorRequest.traceId = traceId;
       ArrayList localArrayList = new ArrayList();
       ImageTemplate localImageTemplate2;
       for (com.iflytek.readassistant.business.data.content.common.ImageTemplate localImageTemplate1 : sampleList)
       {
    	   localImageTemplate2 = new ImageTemplate();
         localImageTemplate2.template = localImageTemplate1.getTemplateId();
         localImageTemplate2.height = localImageTemplate1.getTemplateHeight();
         localImageTemplate2.width = localImageTemplate1.getTemplateWidth();
         localArrayList.add(localImageTemplate2);
        }
       userBehaviorRequest.templates = ((ImageTemplate[])localArrayList.toArray(new ImageTemplate[localArrayList.size()]));
       SearchRequestCallback callback2 = new SearchRequestCallback(this, traceId, type, callback, keyWord, mEntryPage);
       PbRequestConfig localPbRequestConfig = new PbRequestConfig();
       // Uses host code 1009 with encryption and caching. The returned id is the value
       // ContentSearchHelper stores and the callbacks compare against.
       return ProtoRequestFactory.newProtoBuilder(ListResponse.class, localPbRequestConfig).setHost("1009").setNamespace("1.0").enableEncrypt().enableCache().setServiceName("Business_ProtobufRequest").setCallback(new ShareArticleConverter(callback2)).setRequestUrl("http://api.reader.example/kting/article").setParam(userBehaviorRequest).setBase(RequestBuilder.newInstance().buildPbRequest(localPbRequestConfig)).startRequest();
     }
}
