/*
 * Moves the subscribed article list, stored as a single JSON string under "settings_article_list"
 * in the FLYSETTING settings store, into the subscribe-article table. shouldUpgrade is true only
 * while that key exists, prepare obtains the database helper, upgrade2 parses the JSON and inserts
 * the list, and finish removes the key so the step has nothing left to migrate afterwards.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.SubArticleDbHelper;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeStep;

import org.greenrobot.greendao.database.Database;

import java.util.Iterator;
import java.util.List;

/**
 * 订阅文章升级辅助类
 */
public final class SubscribeArticleUpgradeHelperV4 implements UpgradeStep {

    /**
     * article表操作类
     */
    private SubArticleDbHelper articleListDao;

    @Override
    public final void prepare() {
        // The null check means repeated prepare calls reuse the same helper.
        if (this.articleListDao == null) {
            this.articleListDao = DbHelperFactory
                    .getSubArticleHelper(ReadAssistantApp.getAppContext());
        }
    }

    @Override
    public final boolean shouldUpgrade(Database db, int oldVersion) {
        // Depends only on the settings key; the database and oldVersion are not looked at.
        return SettingsStore.getInstance("FLYSETTING").contains("settings_article_list");
    }

    @Override
    public final void upgrade2(Database db) {
        String articleListJson = SettingsStore.getInstance("FLYSETTING").getString("settings_article_list");
        try {
            // Parse and insert errors are caught and only logged, and no failure state is kept, so
            // finish removes the key whether or not the insert succeeded.
            List<ContentItem> articleList = JsonUtils.parseObjectList(articleListJson, ContentItem.class);
            this.articleListDao.insertList(articleList);
            // Debug-only logging of each inserted item, skipped when parsing produced no list.
            if (Logger.isDebugEnabled() && articleList != null) {
                Iterator iterator = articleList.iterator();

                while (iterator.hasNext()) {
                    ContentItem cardsInfo = (ContentItem) iterator.next();
                    Logger.debug("SubscribeArticleUpgradeHelperV4", "execUpgrade()| cardsInfo= " + cardsInfo);
                }
            }
        } catch (Exception e) {
            Logger.error("SubscribeArticleUpgradeHelperV4", "upgrade()| error happened", e);
        }

    }

    @Override
    public final void finish(Database db) {
        SettingsStore.getInstance("FLYSETTING").remove("settings_article_list");
    }
}
