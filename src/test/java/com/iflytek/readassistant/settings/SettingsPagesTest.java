/*
 * Walks the account tab's rows and the settings page in a new process, checking that each row
 * opens its screen and that turning the headset switch off is kept in HeadsetControlManager and
 * shown on the row. The help test starts the server and waits until the global config has stored
 * the help page URL. The help WebView then loads that URL, and its bridge's suggest call opens the
 * feedback page. Feedback is refused while empty and, once sent, is found in the server's store.
 */
package com.iflytek.readassistant.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.readassistant.FreshProcess;
import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.business.speech.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.ui.main.settings.help.HelpUtilsJsInterface;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The account tab's settings list and the settings page: every row opens its screen, a switch is kept;
 * About shows the version, help loads the configured page whose bridge opens feedback,
 * which reaches the server.
 */
@RunWith(FreshProcess.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsPagesTest {
    private Phone phone;

    @After
    public void close() {
        phone.close();
        Phone.stopServer();
    }

    /**
     * Taps a row by its text, checks the class name of the screen on top with the row named in the
     * failure message, then goes back so the next row is tapped from the same list.
     */
    private void opens(String row, String screen) throws Exception {
        phone.tapText(row);
        assertEquals(row, screen, phone.top().getClass().getSimpleName());
        phone.back();
    }

    @Test
    public void rowsOpenTheirScreensAndTheHeadsetSwitchIsKept() throws Exception {
        phone = new Phone().launch().tap("btn_skip_userguide");
        phone.tapText("账号");
        opens("点击登录", "PhoneLoginActivity");
        opens("复制朗读", "CopyReadSettingActivity");
        opens("使用帮助", "HelpSettingActivity");
        // This row opens a share panel rather than a new activity, so its text is checked instead.
        phone.tapText("推荐给好友");
        assertTrue(phone.texts().contains("分享给好友"));
        phone.back();
        phone.tapText("设置");
        assertTrue(phone.texts().containsAll(java.util.Arrays.asList("夜间模式", "字体大小", "离线朗读", "定时关闭", "耳机线控", "关于")));
        opens("离线朗读", "OfflineVoiceListActivity");
        phone.tapText("定时关闭");
        // The timer row opens a dialog with confirm and cancel, and cancelling leaves the setting
        // unchanged.
        assertTrue(phone.texts().containsAll(java.util.Arrays.asList("确定", "取消")));
        phone.tapText("取消");
        phone.tapText("耳机线控");
        assertEquals("HeadsetSettingActivity", phone.top().getClass().getSimpleName());
        phone.tap("switch_btn");
        // The switch starts on, so one tap turns it off.
        assertFalse(phone.find("switch_btn").isSelected());
        phone.back();
        // Back on settings, the headset row shows the off state it now reads.
        assertTrue(phone.texts().contains("未开启"));
        assertFalse(HeadsetControlManager.getInstance(phone.app).isEnabled());
        phone.tapText("关于");
        assertTrue(phone.texts().contains("1.0"));
    }

    @Test
    public void helpLoadsTheConfiguredPageAndItsBridgeSendsFeedback() throws Exception {
        Phone.startServer();
        phone = new Phone().launch().tap("btn_skip_userguide");
        phone.waitFor("取消");
        phone.tapText("取消"); // the update dialog
        // The help page URL comes with the global config, so the help screen must not be opened
        // before it is stored.
        phone.until(() -> SettingsStore.getStore("FLYSETTING").getString("GLOBAL_CONFIG_OPERATOR_MANUAL_URL", null) != null);
        phone.tapText("账号");
        phone.tapText("使用帮助");
        WebView web = phone.top().findViewById(com.iflytek.readassistant.lazyreader.R.id.common_browser_web_view);
        // global config 3005 named the help page (operator_explain)
        assertEquals(Phone.server.url() + "/files/help.html", shadowOf(web).getLastLoadedUrl());
        ((HelpUtilsJsInterface) shadowOf(web).getJavascriptInterface("HelpUtils")).startSuggest();
        phone.run(500);
        assertEquals("ProductSuggestActivity", phone.top().getClass().getSimpleName());
        phone.tap("news_suggest_btn_commit");
        // Committing with an empty suggestion only shows this toast and sends nothing.
        assertEquals("请输入反馈内容", phone.lastToast());
        phone.type("news_suggest_edittext_suggestion", "希望增加更多声音");
        phone.type("news_suggest_edittext_contacts", "13800000000");
        phone.tap("news_suggest_btn_commit");
        phone.until(() -> "提交成功".equals(phone.lastToast()));
        assertEquals("提交成功", phone.lastToast());
        // The first feedback record held by the server for the feedback list.
        JSONObject sent = Phone.server.store().list("feedback").getJSONObject(0);
        assertEquals("希望增加更多声音", sent.getString("content"));
        assertEquals("13800000000", sent.getString("contact"));
        // The suggestion box is emptied after a successful send.
        assertEquals("", ((android.widget.TextView) phone.find("news_suggest_edittext_suggestion")).getText().toString());
    }
}
