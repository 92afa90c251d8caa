/*
 * Event data for a search outcome. It carries the result code and description through
 * EventBaseParam, plus the keyword, content type, returned items, whether more pages exist and
 * whether it answers a first search.
 */
package com.iflytek.readassistant.business.search;

import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.ContentItem;

import java.util.List;

public final class SearchResultEvent
  extends EventBaseParam
{
  /**
   * Defaults to true, and error events never set it, so they report true.
   */
  private boolean hasMore = true;
  private String searchKey;
  private ContentType searchType;
  /**
   * Left null for error events. Only successful replies set it, using the result's items.
   */
  private List<ContentItem> searchInfoList;
  /**
   * True for search and false for searchMore, so listeners can choose between replacing the list
   * and appending to it.
   */
  private boolean isFirstSearch = true;
  
  public SearchResultEvent(String paramString1, String paramString2)
  {
    super(paramString1, paramString2);
  }
  
  public final boolean isFirstSearch()
  {
    return this.isFirstSearch;
  }
  
  public final void setFirstSearch(boolean paramBoolean)
  {
    this.isFirstSearch = paramBoolean;
  }
  
  public final boolean hasMore()
  {
    return this.hasMore;
  }
  
  public final void setHasMore(boolean paramBoolean)
  {
    this.hasMore = paramBoolean;
  }
  
  public final List<ContentItem> getSearchInfoList()
  {
    return this.searchInfoList;
  }
  
  public final void setSearchInfoList(List<ContentItem> paramList)
  {
    this.searchInfoList = paramList;
  }
  
  public final String getSearchKey()
  {
    return this.searchKey;
  }
  
  public final void setSearchKey(String paramString)
  {
    this.searchKey = paramString;
  }
  
  public final ContentType getSearchType()
  {
    return this.searchType;
  }
  
  public final void setSearchType(ContentType paramContentType)
  {
    this.searchType = paramContentType;
  }
  
  @Override
  public final String toString()
  {
    return "EventSearchResult{mSearchKey='" + this.searchKey + '\'' + ", mSearchType=" + this.searchType + ", mSearchInfoList=" + this.searchInfoList + ", mHasMore=" + this.hasMore + ", isFirstSearch=" + this.isFirstSearch + '}';
  }
}
