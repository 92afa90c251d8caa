/*
 * Settings entry that opens the operation guide web page in the in-app browser. The URL comes from
 * the FLYSETTING settings store when a global config value is present. Otherwise a built-in
 * default is used, tagged with the app version code and platform. Each click also records an
 * internal statistics event and a Umeng event.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.browser.BrowserData;

import java.text.MessageFormat;

/**
 * 设置视图条例，操作指南
 *
 */
public final class OperationGuideSettingView extends CommonSettingView {
    public OperationGuideSettingView(Context context) {
        super(context);
    }

    @Override
    protected final int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_shuoming;
    }

    @Override
    protected final String getTitle() {
        return "操作指南";
    }

    @Override
    protected final SettingType getSettingType() {
        return SettingType.OPERATION_GUIDE;
    }

    @Override
    protected final void onItemClick() {
        DataStatisticsHelper.recordOpEvent("FT04003");
        // The version code fills placeholder {0}. Passing it through String.valueOf keeps
        // MessageFormat from grouping the digits, so a code of 1234 stays 1234 rather than 1,234.
        String custDefaultUrl = MessageFormat.format("http://s1.guide-host.example/help/index.html?ver={0}&os=Android",
                String.valueOf(NetworkUtils.getVersionCode()));
        // A configured manual URL takes precedence; the built-in default is the fallback passed to
        // getString.
        String newUrl = SettingsStore.getStore("FLYSETTING").getString("GLOBAL_CONFIG_OPERATOR_MANUAL_URL", custDefaultUrl);
        if(Logger.isDebugEnabled()) {
            Logger.debug("OperationGuideSettingView", "open operation guide, url= " + newUrl);
        }
        // The browser shows a title bar with the same text as the entry title.
        ActivityLauncher.startBrowserActivity(
                context,
                BrowserData.create().setTitle("操作指南").setShowTitle(true).setUrl(newUrl));

        DefaultUmengEventHelper.recordEvent("homeMore_operation_click");
    }
}
