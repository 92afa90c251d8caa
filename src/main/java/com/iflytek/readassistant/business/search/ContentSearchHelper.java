/*
 * Starts keyword searches for each content type and reports every outcome as a SearchResultEvent
 * on the SEARCH event bus. requestIds holds the id of the request that is in flight for each type.
 * search and searchMore refuse to start while that id is positive. SearchResultCallback stores -1
 * once the matching reply arrives and drops replies whose id no longer matches. clearSearch
 * empties the map, so every later reply is dropped and new searches can start at once.
 */
package com.iflytek.readassistant.business.search;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.ui.main.article.playback.ArticleListItemFactory;

import java.util.concurrent.ConcurrentHashMap;

public final class ContentSearchHelper implements ContentSearcher
{
  /**
   * Package-private because SearchResultCallback reads it and resets it. Both an absent key and -1
   * mean no request is pending.
   */
  ConcurrentHashMap<ContentType, Long> requestIds = new ConcurrentHashMap();
  private SearchRequestHelper requestHelper = new SearchRequestHelper();
  
  @Override
  public final void search(String keyword, ContentType contentType)
  {
    Logger.debug("ContentSearchHelper", "searchContent keyWords = " + keyword + " type=" + contentType + " searchCount = 10");
    // A first search always uses offset 0, which makes SearchRequestHelper start a new session id
    // and counters.
    if (!canSearch(keyword, contentType, 0, true))
    {
      Logger.debug("ContentSearchHelper", "searchContent()| can not trigger search");
      return;
    }
    // Article searches are sent with the code 4. Every other type sends its own getCode value.
    String str = contentType == ContentType.article ? "4" : contentType.getCode();
    SearchResultCallback localSearchResultCallback = new SearchResultCallback(this, true, keyword, contentType);
    long id = requestHelper.sendRequest(str, keyword, 0, ArticleListItemFactory.buildSampleTags(), localSearchResultCallback);
    Logger.debug("ContentSearchHelper", "searchContent()| requestId= " + id);
    // sendRequest returns -1 when it refuses, and storing that value leaves the type free for the
    // next search.
    this.requestIds.put(contentType, Long.valueOf(id));
  }
  
  @Override
  public final void searchMore(String keyword, ContentType contentType, int currentCount)
  {
    Logger.debug("ContentSearchHelper", "searchMore keyWords = " + keyword + " type=" + contentType + " currentCount = " + currentCount + " searchCount = 10");
    if (!canSearch(keyword, contentType, currentCount, false))
    {
      Logger.debug("ContentSearchHelper", "searchMore()| can not trigger search");
      return;
    }
    SearchResultCallback localSearchResultCallback = new SearchResultCallback(this, false, keyword, contentType);
    // Passing currentCount as the offset keeps the session from the first search. For example,
    // with 10 items shown the next page asks from offset 10.
    long id = requestHelper.sendRequest(contentType == ContentType.article ? "4" : contentType.getCode(), keyword, currentCount, ArticleListItemFactory.buildSampleTags(), localSearchResultCallback);
    Logger.debug("ContentSearchHelper", "searchMore()| requestId= " + id);
    this.requestIds.put(contentType, Long.valueOf(id));
  }
  
  @Override
  public final void clearSearch()
  {
    Logger.debug("ContentSearchHelper", "clearSearch()");
    this.requestIds.clear();
  }
  
  private boolean canSearch(String keyword, ContentType contentType, int paramInt, boolean isFirstSearch)
  {
    boolean bool = false;
    // Checks run in a fixed order: bad arguments, then a pending request, then the network. Each
    // failing case posts an error event and returns false. A count of 0 is valid; a negative one
    // gives 100001.
    if ((TextUtils.isEmpty(keyword)) || (contentType == null) || (paramInt < 0)) {
    	postErrorEvent("100001", "参数不合法", contentType, keyword, isFirstSearch);
    } else if (getRequestId(this.requestIds, contentType) > 0L) {
      Logger.debug("ContentSearchHelper", "prepareRequest is requesting");
      postErrorEvent("100002", "已存在相同请求", contentType, keyword, isFirstSearch);
    } else if (!NetworkUtils.isNetworkAvailable())
    {
      Logger.debug("ContentSearchHelper", "prepareRequest network not available");
      postErrorEvent("801702", "未连接网络", contentType, keyword, isFirstSearch);
    }else {
    	bool = true;
    }
    return bool;
  }
  
  /**
   * Gives -1 for a type with no entry, the same value the callbacks store when a request ends, so
   * callers only need to compare ids.
   */
  static long getRequestId(ConcurrentHashMap<ContentType, Long> paramConcurrentHashMap, ContentType contentType)
  {
    if (paramConcurrentHashMap.containsKey(contentType)) {
      return ((Long)paramConcurrentHashMap.get(contentType)).longValue();
    }
    return -1L;
  }
  
  /**
   * Error events leave the item list null and hasMore at its default of true. The flag, keyword
   * and type let listeners match the event to the search it belongs to.
   */
  static void postErrorEvent(String paramString1, String paramString2, ContentType paramContentType, String paramString3, boolean isFirstSearch)
  {
	  SearchResultEvent localSearchResultEvent = new SearchResultEvent(paramString1, paramString2);
	  localSearchResultEvent.setFirstSearch(isFirstSearch);
	  localSearchResultEvent.setSearchKey(paramString3);
	  localSearchResultEvent.setSearchType(paramContentType);
	  EventBusRegistry.getEventBus(EventChannel.SEARCH).post(localSearchResultEvent);
  }
}
