/*
 * Help screen built on the shared browser activity: it loads a help page in the inherited WebView
 * and lets that page reach native code through two JavaScript bridges. getUrl prefers a URL stored
 * in settings and falls back to one built from the app version code. Feedback can be opened two
 * ways, and both end in ProductSuggestActivity. The title's right-hand text goes through
 * FeedbackClickListener, which also logs an event. The page's script calls HelpUtils.startSuggest,
 * which goes through suggestListener.
 */
package com.iflytek.readassistant.ui.main.settings.help;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.browser.CommonBrowserActivity;
import com.iflytek.readassistant.ui.browser.CommonUtilsJsInterface;
import com.iflytek.readassistant.ui.common.PageTitleView;

import java.text.MessageFormat;

/**
 * 帮助页
 */
public class HelpSettingActivity extends CommonBrowserActivity {

    private PageTitleView titleView;
    /**
     * Handed to HelpUtilsJsInterface in onCreate so that page scripts can open the feedback
     * screen.
     */
    private SuggestListener suggestListener = new SuggestListenerImpl(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected final boolean isFullScreenSwipe() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // JavaScript must be enabled for the page to call the bridges registered below; the
        // inherited webView is used only after super.onCreate has run.
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);

        // 添加javascript接口
        webView.addJavascriptInterface(new CommonUtilsJsInterface(this, webView),
                "CommonUtils");
        // The second argument is the global name page scripts use, so the page calls
        // HelpUtils.startSuggest() to reach the listener.
        webView.addJavascriptInterface(new HelpUtilsJsInterface(this, webView, suggestListener),
                "HelpUtils");
    }

    @Override
    protected final String getUrl() {
        // The built address carries the current version code and is passed only as the fallback
        // for the stored manual URL setting.
        String url = MessageFormat.format("http://docs.example/help/index.html?ver={0}&os=Android",
                Integer.valueOf(NetworkUtils.getVersionCode()));

        return SettingsStore.getStore("FLYSETTING")
                .getString("GLOBAL_CONFIG_OPERATOR_MANUAL_URL", url);
    }

    @Override
    protected final View getCustomTitleView() {
        titleView = new PageTitleView(this);
        titleView.setMiddleTextSize(17).setMiddleText("常见帮助")
                .setLeftImagePadding(UiUtils.dipToPx(HelpSettingActivity.this, 15),
                        UiUtils.dipToPx(this, 15))
                .setRightText("去反馈").setRightTextSize(16).setRightTextVisible(true)
                .setRightTextColor(R.color.ra_color_main)
                .setRightTextClickListener(new FeedbackClickListener(this));
        return titleView;
    }
}
