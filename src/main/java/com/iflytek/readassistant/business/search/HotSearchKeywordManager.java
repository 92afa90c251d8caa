/*
 * Keeps one hot search word both in memory and in the FLYSETTING settings store under a fixed key.
 * The single instance reads the stored word once when it is created. saveHotWord updates both
 * copies, while getHotWord answers from memory only, so a write to that key by other code is not
 * seen until the process creates the instance again.
 */
package com.iflytek.readassistant.business.search;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;

public class HotSearchKeywordManager
{
  /**
   * volatile makes a thread that sees a non-null manager also see its fully built fields, which
   * the double-checked creation depends on.
   */
  private static volatile HotSearchKeywordManager manager = null;
  private String hotWord = SettingsStore.getInstance("FLYSETTING").getString("com.iflytek.readassistant.lazyreader.business.search.KEY_HOT_WORD");
  
  private HotSearchKeywordManager() {}
  
  public static HotSearchKeywordManager getInstance()
  {
    if (manager == null) {
      synchronized (HotSearchKeywordManager.class)
      {
        if (manager == null) {
          manager = new HotSearchKeywordManager();
        }
      }
    }
    return manager;
  }
  
  public final void saveHotWord(String word)
  {
    Logger.debug("HotSearchKeywordManager", "saveHotWord() hotWord = " + word);
    // A null word clears both the in-memory value and the stored one.
    if (word == null) {
      this.hotWord = null;
      SettingsStore.getInstance("FLYSETTING").putString("com.iflytek.readassistant.lazyreader.business.search.KEY_HOT_WORD", null);
    } else {
      // An equal word skips the store write, so saving the same word many times writes it once.
      if (!word.equals(this.hotWord))
      {
        this.hotWord = word;
        SettingsStore.getInstance("FLYSETTING").putString("com.iflytek.readassistant.lazyreader.business.search.KEY_HOT_WORD", word);
      }
    }
  }
  
  public final String getHotWord()
  {
    return this.hotWord;
  }
}
