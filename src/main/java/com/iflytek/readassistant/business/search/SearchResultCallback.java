/*
 * Receives the outcome of one ContentSearchHelper request and turns it into a SearchResultEvent on
 * the SEARCH bus. It holds the helper only through a weak reference, so nothing is posted once the
 * helper is gone. Before acting, it compares the reply's request id with the id stored for its
 * content type and drops the reply on a mismatch. A matching reply marks the type idle by storing
 * -1, then posts either success with code 000000 or an error event.
 */
package com.iflytek.readassistant.business.search;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.WeakReferenceHelper;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

final class SearchResultCallback
  implements Callback
{
  /**
   * The constructor always replaces this default with the type that was searched.
   */
  private ContentType searchType = ContentType.subscribe;
  /**
   * Held weakly so that a pending request does not keep the helper alive.
   */
  private WeakReferenceHelper<ContentSearchHelper> helperRef;
  private boolean isFirstSearch = true;
  private String keyword;
  
  public SearchResultCallback(ContentSearchHelper contentSearchHelper, boolean isFirst, String keyword, ContentType contentType)
  {
    this.helperRef = new WeakReferenceHelper<ContentSearchHelper>(contentSearchHelper);
    this.isFirstSearch = isFirst;
    this.keyword = keyword;
    this.searchType = contentType;
  }
  
  @Override
  public final void onResult(Object paramObject, long paramLong)
  {
    ArticleListResult result = (ArticleListResult)paramObject;
    Logger.debug("ContentSearchHelper", "onResult()| result= " + result + " requestId= " + paramLong);
    ContentSearchHelper localContentSearchHelper = (ContentSearchHelper)this.helperRef.get();
    if (localContentSearchHelper != null)
    {
      long l2 = ContentSearchHelper.getRequestId(localContentSearchHelper.requestIds, this.searchType);
      // Example: if clearSearch ran after request 7 started, the stored id is -1, so reply 7 is
      // ignored and no event is posted.
      if (l2 != paramLong)
      {
        Logger.debug("ContentSearchHelper", "onResult()| request id not match, do nothing, currentRequestingId= " + l2 + " requestId= " + paramLong);
        return;
      }
      // A null result goes through onError. The ids still match there, so the type is reset and
      // error 800002 is posted.
      if (result == null)
      {
        onError("800002", "没有返回数据", paramLong);
        return;
      }
      // The type is reset before posting, so a listener reacting to the event can start the next
      // search of this type without getting 100002.
      localContentSearchHelper.requestIds.put(this.searchType, Long.valueOf(-1L));
      SearchResultEvent localSearchResultEvent = new SearchResultEvent("000000", "成功返回");
      localSearchResultEvent.setSearchInfoList(result.getItems());
      localSearchResultEvent.setFirstSearch(this.isFirstSearch);
      localSearchResultEvent.setSearchType(this.searchType);
      localSearchResultEvent.setSearchKey(this.keyword);
      localSearchResultEvent.setHasMore(result.isHasMore());
      EventBusRegistry.getEventBus(EventChannel.SEARCH).post(localSearchResultEvent);
    }
  }
  
  @Override
  public final void onError(String paramString1, String paramString2, long paramLong)
  {
    Logger.debug("ContentSearchHelper", "onError()| errorCode= " + paramString1 + " errorDesc= " + paramString2 + " requestId= " + paramLong);
    ContentSearchHelper localContentSearchHelper = (ContentSearchHelper)this.helperRef.get();
    if (localContentSearchHelper != null)
    {
      // Errors are matched against the stored id in the same way, so a late failure cannot end a
      // newer search of the same type.
      long l1 = ContentSearchHelper.getRequestId(localContentSearchHelper.requestIds, this.searchType);
      if (l1 != paramLong)
      {
        Logger.debug("ContentSearchHelper", "onError()| request id not match, do nothing, currentRequestingId= " + l1 + " requestId= " + paramLong);
        return;
      }
      localContentSearchHelper.requestIds.put(this.searchType, Long.valueOf(-1L));
      ContentSearchHelper.postErrorEvent(paramString1, paramString2, this.searchType, this.keyword, this.isFirstSearch);
    }
  }
}
