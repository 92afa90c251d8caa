/*
 * Search operations: a first search, a follow-up page from a count of results already held, and a
 * reset.
 */
package com.iflytek.readassistant.business.search;

public abstract interface ContentSearcher
{
  public abstract void search(String keyword, ContentType contentType);
  
  public abstract void searchMore(String keyword, ContentType contentType, int currentCount);
  
  public abstract void clearSearch();
}
