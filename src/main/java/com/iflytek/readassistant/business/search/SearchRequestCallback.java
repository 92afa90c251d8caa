/*
 * Wraps the caller's callback for one search request sent by SearchRequestHelper. On success it
 * tags each returned ContentItem with the owner's session id, its own trace id, the current page
 * number and the mapped search type. It then gives sort numbers from the owner's running counter,
 * moves the page counter on and forwards the whole result. On error it forwards first and then
 * logs an SS01000 statistics event.
 */
package com.iflytek.readassistant.business.search;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.common.ArticleType;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.statssdk.StatsLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SearchRequestCallback
  implements Callback
{
  /**
   * owner is not copied, so the counters it holds are shared by every callback of the same helper
   * and change as each reply is handled.
   */
  SearchRequestCallback(SearchRequestHelper mSearchRequestHelper, String paramString1, String paramString2, Callback paramCallback, String keyWord, String paramString4)
  {
    this.owner = mSearchRequestHelper;
    this.traceId = paramString1;
    this.searchType = paramString2;
    this.callback = paramCallback;
    this.keyword = keyWord;
    this.entryPage = paramString4;
  }
	  final SearchRequestHelper owner;
	 final String traceId;
	  final String searchType;
	  final Callback callback;
	  final String keyword;
	  final String entryPage;
  
  @Override
  public final void onResult(Object paramObject, long paramLong)
  {
    ArticleListResult localArticleListResult = (ArticleListResult)paramObject;
    paramObject = localArticleListResult.getItems();
    if (!CollectionUtils.isEmpty((List)paramObject))
    {
      ArrayList localArrayList1 = new ArrayList();
      ArrayList localArrayList2 = new ArrayList();
      Iterator localIterator = ((List)paramObject).iterator();
      while (localIterator.hasNext())
      {
        paramObject = (ContentItem)localIterator.next();
        // Items of the listen type are split from the rest so that they can be numbered first.
        if (((ContentItem)paramObject).getArticleType() == ArticleType.listen) {
          localArrayList1.add(paramObject);
        } else {
          localArrayList2.add(paramObject);
        }
        ((ContentItem)paramObject).setIsid(this.owner.isid);
        ((ContentItem)paramObject).setTraceId(this.traceId);
        ((ContentItem)paramObject).setPageNo(this.owner.pageIndex);
        ((ContentItem)paramObject).setSearchType(this.searchType);
      }
      // Only the first three listen items get sort numbers, then every other item follows.
      // Example: with resultIndex 0, listen items L1 to L4 and others A and B, L1=0, L2=1, L3=2,
      // A=3, B=4, and L4 gets no number. resultIndex is not reset between pages, so numbering goes
      // on across a session.
      int i = Math.min(localArrayList1.size(), 3);
      int j = 0;
      while (j < i)
      {
        ((ContentItem)localArrayList1.get(j)).setSortNo(owner.resultIndex++);
        j += 1;
      }
      localIterator = localArrayList2.iterator();
      while (localIterator.hasNext())
      {
        paramObject = (ContentItem)localIterator.next();
        ((ContentItem)paramObject).setSortNo(owner.resultIndex++);
      }
      // The page number is set before this step, so the first page is tagged 0. An empty result
      // leaves pageIndex unchanged.
      this.owner.pageIndex += 1;
    }
    // The result is forwarded even when it has no items.
    this.callback.onResult(localArticleListResult, paramLong);
  }
  
  @Override
  public final void onError(String errorCode, String errorDesc, long requestId)
  {
    this.callback.onError(errorCode, errorDesc, requestId);
    // The event records the keyword, the mapped search type, the owner's session id, the error
    // code and the entry page.
    EventExtraBuilder builder = EventExtraBuilder.create().setExtra("d_searchword", this.keyword).setExtra("d_stype", this.searchType).setExtra("i_ssid", this.owner.isid).setExtra("d_ec", errorCode).setExtra("d_entrypage", this.entryPage);
    Logger.debug("DataStatisticsHelper", "recordHtEvent()| eventName= SS01000 eventExtraBuilder= " + builder);
    if ((StringUtils.isEmpty("SS01000"))) {
    } else {
    	StatsLogger.onEvent("haitunlog", "SS01000", builder == null ? null : builder.getExtras());
    }
  }
}
