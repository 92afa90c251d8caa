/*
 * Handles taps on the copy-read and edit sections of the add-article screen. Each tap records its
 * own statistics event code before opening a page. Copy-read opens the in-app browser on a help
 * URL, and edit starts ArticleEditActivity.
 */
package com.iflytek.readassistant.ui.article.add;

import android.view.View;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.edit.ArticleEditActivity;

final class AddArticleClickListener implements View.OnClickListener {

    final AddArticleActivity activity;

    AddArticleClickListener(AddArticleActivity addArticleActivity) {
        this.activity = addArticleActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_article_copy_read_part:
                DataStatisticsHelper.recordOpEvent("FT01056");
                // Default page, used unless the settings store holds a non-empty override.
                String copuReadHintUrl = "http://s1.readhelp.example/CPLDHelp/index.html";
                SettingsStore settingsStore = SettingsStore.getInstance("FLYSETTING");
                // The override applies only when the key exists and its value is non-empty; a
                // stored empty string falls back to the default URL.
                if (settingsStore.contains("GLOBAL_CONFIG_COPY_READ_OPERATOR_URL")) {
                    String hintUrl = settingsStore.getString("GLOBAL_CONFIG_COPY_READ_OPERATOR_URL");
                    if (!CommonUtils.isCharSequenceEmpty(hintUrl)) {
                        copuReadHintUrl = hintUrl;
                    }
                }

                // setUseWebTitle(false) keeps the fixed title instead of replacing it with the
                // page's own title.
                ActivityLauncher.startBrowserActivity(activity, BrowserData.create().setTitle("复制朗读").setUseWebTitle(false)
                        .setUrl(copuReadHintUrl));
                break;
            case R.id.add_article_edit_part:
                DataStatisticsHelper.recordOpEvent("FT01057");
                ActivityLauncher.startActivityForClass(activity, ArticleEditActivity.class, null);
                break;
            // Clicks from any other view id do nothing.
            default:
                break;
        }
    }
}
