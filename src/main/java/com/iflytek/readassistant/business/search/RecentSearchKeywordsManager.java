/*
 * Keeps the latest search keywords, newest first and at most six, and mirrors them as a JSON array
 * string in the FLYSETTING store. The instance loads the saved array once when it is created.
 * addRecent and clearCache change the in-memory list and then rewrite the whole stored array, and
 * getRecentKeywords hands out a copy. The list itself is not synchronized, so calls are expected
 * from a single thread.
 */
package com.iflytek.readassistant.business.search;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.ui.search.recent.SearchKeyword;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecentSearchKeywordsManager
{
  private static RecentSearchKeywordsManager manager = null;
  /**
   * The limit on list size that addRecent enforces.
   */
  private static int searchNum = 6;
  private ArrayList<SearchKeyword> recentKeywords = new ArrayList();
  
  public static final RecentSearchKeywordsManager getInstance()
  {
    if (manager == null) {
      synchronized (RecentSearchKeywordsManager.class)
      {
        if (manager == null) {
          manager = new RecentSearchKeywordsManager();
        }
      }
    }
    return manager;
  }
  
  private RecentSearchKeywordsManager()
  {
    // loadCache returns null when nothing is stored, and the list then starts empty.
    List<SearchKeyword> localList = loadCache();
    if (localList != null) {
      this.recentKeywords.addAll(localList);
    }
  }
  
  private static List<SearchKeyword> loadCache()
  {
    Logger.debug("RecentSearchKeywordsManager", "loadCache()");
    String settings = SettingsStore.getInstance("FLYSETTING").getString("settings_search_key_words");
    List<SearchKeyword> localList = null;
    // An empty stored string means no history, and the method returns null instead of an empty
    // list.
    if (StringUtils.isEmpty(settings))
    {
      Logger.debug("RecentSearchKeywordsManager", "loadCache()| settings is null, not load cache");
      return localList;
    }
    localList = new ArrayList();
    // A failure part way through stops the loop but keeps the keywords read before it, because the
    // list is returned after the catch.
    try
    {
      JSONArray settingsJson = new JSONArray(settings);
      for (int i = 0; i < settingsJson.length(); i++)
      {
        JSONObject localJSONObject = settingsJson.optJSONObject(i);
        SearchKeyword localSearchKeyword = new SearchKeyword();
        localSearchKeyword.fromJson(localJSONObject);
        localList.add(localSearchKeyword);
      }
    }
    catch (Exception localException)
    {
      Logger.error("RecentSearchKeywordsManager", "loadCache()| error happened", localException);
    }
    return localList;
  }
  
  /**
   * Always writes the full list. An exception before the write is logged and leaves the stored
   * string as it was.
   */
  private static void saveListToCache(List<SearchKeyword> recentKeywords)
  {
    try
    {
      JSONArray localJSONArray = new JSONArray();
      for (int i = 0; i < recentKeywords.size(); i++)
      {
        JSONObject keywordJson = recentKeywords.get(i).toJson();
        localJSONArray.put(keywordJson);
      }
      SettingsStore.getInstance("FLYSETTING").putString("settings_search_key_words", localJSONArray.toString());
    }
    catch (Exception exception)
    {
      Logger.error("RecentSearchKeywordsManager", "saveListToCache()| error happened", exception);
    }
  }
  
  public final void clearCache()
  {
    this.recentKeywords.clear();
    saveListToCache(this.recentKeywords);
  }
  
  public final void addRecent(SearchKeyword searchKeyword)
  {
    if (searchKeyword != null)
    {
      // Duplicates are found with SearchKeyword equals, so adding a keyword again moves it to the
      // front instead of repeating it.
      if (this.recentKeywords.contains(searchKeyword)) {
        this.recentKeywords.remove(searchKeyword);
      }
      // Trimming comes after the duplicate removal. With six stored and a new word, the oldest at
      // the end is dropped and the new one goes to index 0. When re-adding one of the six, the
      // removal first brings the size to five, so nothing else is dropped.
      if (this.recentKeywords.size() >= searchNum) {
        this.recentKeywords.remove(this.recentKeywords.size() - 1);
      }
      this.recentKeywords.add(0, searchKeyword);
      saveListToCache(this.recentKeywords);
    }
  }
  
  public final List<SearchKeyword> getRecentKeywords()
  {
    // Returns a copy, so changes made by callers never reach the cached list or the store.
    return new ArrayList(this.recentKeywords);
  }
}
