/*
 * Stores a freshly fetched recommended-site list. It serializes each site to JSON and saves the
 * array as a string in the FLYSETTING settings store. It then replaces the manager's in-memory
 * list and posts a GuideSiteUpdateEvent on the GUIDE_SITE channel. GuideSiteInfoManager reads the
 * same key when it is created.
 */
package com.iflytek.readassistant.business.article.guidesite;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.readassistant.business.data.content.GuideSiteInfo;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 推荐网站信息缓存存储任务
 *
 */

final class GuideSiteCacheSaveTask implements Runnable {

    final GuideSiteInfoManager manager;

    /**
     * Raw list whose elements are treated as GuideSiteInfo.
     */
    final List sites;

    GuideSiteCacheSaveTask(GuideSiteInfoManager manager, List sites) {
        this.manager = manager;
        this.sites = sites;
    }

    @Override
    public final void run() {
        try {
            JSONArray json = new JSONArray();
             for (GuideSiteInfo site : ((List<GuideSiteInfo>)sites)) {
                   // If any toJson call throws, nothing is saved, the in-memory list is kept and
                   // no event is posted.
                   json.put(site.toJson());
            }
            SettingsStore settingsStore = SettingsStore.getStore("FLYSETTING");
            settingsStore.putString("com.iflytek.readassistant.lazyreader.KEY_RECOMMEND_SITE_CACHE", json.toString());
            // Clear followed by addAll is two steps, so a reader between them can see an empty
            // list.
            manager.guideSites.clear();
            manager.guideSites.addAll(((List<GuideSiteInfo>)sites));

            // 发送推荐网站更新事件
            EventBusRegistry.getEventBus(EventChannel.GUIDE_SITE).post(
                    new GuideSiteUpdateEvent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
