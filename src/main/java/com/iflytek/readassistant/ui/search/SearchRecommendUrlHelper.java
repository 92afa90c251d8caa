/*
 * Stores and reads the search-result URL for each content kind in the FLYSETTING settings store.
 * saveRecommendUrls parses a JSON array and writes each entry's url under the key for its type.
 * The getters read those keys back and fall back to a built-in default when nothing was stored.
 * All storage goes through static methods, so the singleton instance holds no state.
 */
package com.iflytek.readassistant.ui.search;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchRecommendUrlHelper {
    private static SearchRecommendUrlHelper instance;

    private SearchRecommendUrlHelper() {

    }

    public static SearchRecommendUrlHelper getInstance() {
        // Double-checked creation: the lock is taken only while the instance is still null.
        if (instance == null) {
            synchronized (SearchRecommendUrlHelper.class) {
                if (instance == null) {
                    instance = new SearchRecommendUrlHelper();
                }
            }
        }

        return instance;
    }

    /**
     * 存储推荐的url
     *
     * @param urls 推荐url的JSON数组，每项含type与url，type：1 文章，3 订阅，5 小说
     */
    public static void saveRecommendUrls(String urls) {
        // Null or empty input leaves the stored URLs untouched.
        if (!CommonUtils.isCharSequenceEmpty(urls)) {
            try {
                JSONArray jsonArray = new JSONArray(urls);
                int length = jsonArray.length();
                JSONObject object;
                String type;
                String url;

                // Entries are handled in order, so a later entry with the same type overwrites an
                // earlier one; two type 3 entries, for example, leave the second url stored.
                for (int i = 0; i < length; i++) {
                    object = jsonArray.getJSONObject(i);
                    type = object.optString("type");
                    url = object.optString("url");

                    // optString returns an empty string for a missing field, so an entry lacking
                    // either type or url is logged and skipped.
                    if (!CommonUtils.isCharSequenceEmpty(type) && !CommonUtils.isCharSequenceEmpty(url)) {
                        //文章
                        if ("1".equals(type)) {
                            saveUrl("com.iflytek.readassistant.lazyreader.KEY_SEARCH_RECOMMEND_URL_ARTICLE", url);
                        }
                        //订阅
                        else if ("3".equals(type)) {
                            saveUrl("com.iflytek.readassistant.lazyreader.KEY_SEARCH_RECOMMEND_URL_SUB", url);
                        }
                        //小说
                        else if ("5".equals(type)) {
                            saveUrl("com.iflytek.readassistant.lazyreader.KEY_SEARCH_RECOMMEND_URL_NOVEL", url);
                        }
                        else {
                            Logger.debug("SearchRecommendUrlHelp", "saveRecommendUrl() | type not exist");
                        }
                    } else {
                        Logger.debug("SearchRecommendUrlHelp", "saveRecommendUrl() | type is null");
                    }
                }
            } catch (Exception e) {
                Logger.error("SearchRecommendUrlHelp", "setRecommendUrl()", e);
            }
        }
    }

    public static String getArticleUrl() {
        // Each getter returns the stored value for its key or the built-in default, so callers
        // never receive null from these methods.
        return SettingsStore.getStore("FLYSETTING").getString("com.iflytek.readassistant.lazyreader.KEY_SEARCH_RECOMMEND_URL_ARTICLE", "https://www.baidu.com/s?wd=");
    }

    public static String getSubUrl() {
        return SettingsStore.getStore("FLYSETTING").getString("com.iflytek.readassistant.lazyreader.KEY_SEARCH_RECOMMEND_URL_SUB", "http://weixin.sogou.com/weixinwap?type=1&query=");
    }

    /**
     * 获取小说的url
     */
    public static String getNovelUrl(){
        return SettingsStore.getStore("FLYSETTING").getString("com.iflytek.readassistant.lazyreader.KEY_SEARCH_RECOMMEND_URL_NOVEL", "https://www.baidu.com/s?wd=");
    }

    private static void saveUrl(String key, String url) {
        // Empty keys or urls are ignored, so a stored value is never overwritten with nothing.
        if (!CommonUtils.isCharSequenceEmpty(key) && !CommonUtils.isCharSequenceEmpty(url)) {
            SettingsStore.getStore("FLYSETTING").putString(key, url);
        }
    }

}
