/*
 * Holds the recommended-site list as a lazily created singleton. Construction loads the list from
 * the JSON string saved under a key in the FLYSETTING store, and falls back to four built-in sites
 * when nothing valid is stored. requestGuideSites asks the server for a new list through the uid
 * check. GuideSiteInfoCallback and GuideSiteCacheSaveTask then rewrite the stored string and this
 * list and post an update event.
 */
package com.iflytek.readassistant.business.article.guidesite;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.business.data.content.GuideSiteInfo;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;
import com.iflytek.readassistant.lazyreader.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐网站管理类
 *
 */

public class GuideSiteInfoManager {
    /**
     * 推荐网站列表
     */
    List<GuideSiteInfo> guideSites = new CopyOnWriteArrayList<GuideSiteInfo>();

    /**
     * 管理类对象
     */
    private static volatile GuideSiteInfoManager instance;

    /**
     * Loading happens in the constructor, so the first getInstance call reads settings on the
     * calling thread.
     */
    private GuideSiteInfoManager() {
        loadGuideSites();
    }

    /**
     * 获取管理类的单例
     *
     * @return instance
     */
    public static GuideSiteInfoManager getInstance() {
        // The volatile field plus the second check inside the lock make concurrent first calls
        // build only one manager.
        if (instance == null) {
            synchronized (GuideSiteInfoManager.class) {
                if (instance == null) {
                    instance = new GuideSiteInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载缓存数据
     */
    private void loadGuideSites() {
        guideSites.clear();
        SettingsStore settingsStore = SettingsStore.getStore("FLYSETTING");
        // A missing key yields null and skips parsing, which leads straight to the defaults.
        String cacheStr1 = settingsStore.getString("com.iflytek.readassistant.lazyreader.KEY_RECOMMEND_SITE_CACHE", null);
        if (cacheStr1 != null) {
            try {
                JSONArray json = new JSONArray(cacheStr1);
                for (int i = 0; i < json.length(); i ++) {
                    JSONObject jobj = json.getJSONObject(i);
                    GuideSiteInfo site = new GuideSiteInfo();
                    site.fromJson(jobj);
                    guideSites.add(site);
                }
            } catch (Exception e) {
                // Any parse failure, even one malformed element, discards every site read so far
                // rather than keeping a partial list.
                Logger.e("GuideSiteInfoManager", "loadGuideSiteInfoCache()", e);
                guideSites.clear();
            }
        }

        // Defaults apply when the key is absent, the stored array is empty, or parsing failed;
        // they are not written back to settings.
        if (guideSites.isEmpty()) {
            // Built-in sites use bundled drawable resources instead of icon URLs.
            GuideSiteInfo site1 = new GuideSiteInfo();
            site1.setName("听新闻");
            site1.setIconResId(R.drawable.ra_ic_guide_site_tencent);
            site1.setUrl("https://xw.qq.com");

            GuideSiteInfo site2 = new GuideSiteInfo();
            site2.setName("听微信");
            site2.setIconResId(R.drawable.ra_ic_guide_site_sougou);
            site2.setUrl("http://weixin.sogou.com");

            GuideSiteInfo site3 = new GuideSiteInfo();
            site3.setName("听小说");
            site3.setIconResId(R.drawable.ra_ic_guide_site_biquge);
            site3.setUrl("http://www.biquge5200.com/");

            GuideSiteInfo site4 = new GuideSiteInfo();
            site4.setName("听知识");
            site4.setIconResId(R.drawable.ra_ic_guide_site_zhihu);
            site4.setUrl("https://www.zhihu.com");

            guideSites.add(site1);
            guideSites.add(site2);
            guideSites.add(site3);
            guideSites.add(site4);
        }
    }

    /**
     * 获取推荐网站列表
     */
    public final List<GuideSiteInfo> getGuideSites() {
        // Returns the live list, not a copy; because it is copy-on-write, callers can iterate it
        // while a save task replaces its contents.
        return guideSites;
    }

    /**
     * 向服务器请求推荐网站
     */
    public final void requestGuideSites() {
        // Without a network nothing is requested and no callback fires.
        if (NetworkUtils.isNetworkAvailable()) {
            // The token is only carried by the task.
            GuideSiteRequestToken token = new GuideSiteRequestToken();
            GuideSiteInfoCallback callback = new GuideSiteInfoCallback(this);
            Logger.d("GetGuideSiteInfoRequestHelper", "sendRequest()");
            JudgeUidRequestHelper.judge(new GuideSiteUidTask(token, callback));
        }
    }

}
