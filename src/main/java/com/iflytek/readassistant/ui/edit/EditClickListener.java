/*
 * Click dispatcher for the edit screen's four views, switching on view id. The hint banner opens a
 * help page in the in-app browser, and the close button hides the banner and stores that choice.
 * The add and play buttons both end in analysisInputContent after setting the shared
 * shouldAutoPlay flag. Add first hides the keyboard and waits for a login check, while play runs
 * immediately with the flag cleared.
 */
package com.iflytek.readassistant.ui.edit;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.usersession.LoginGuard;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.browser.BrowserData;

final class EditClickListener implements View.OnClickListener {

    final ArticleEditActivity activity;

    EditClickListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.edttext_edit_hint_item_part: {
                String url;
                // The configured URL is used only when the key exists and holds a non-empty
                // string; otherwise the built-in help address is used. The assignment inside the
                // condition runs only when the key exists, because || short-circuits.
                if (!SettingsStore.get("FLYSETTING").contains("GLOBAL_CONFIG_COPY_READ_OPERATOR_URL")
                        || CommonUtils.isCharSequenceEmpty(url = SettingsStore.get("FLYSETTING")
                        .getString("GLOBAL_CONFIG_COPY_READ_OPERATOR_URL"))) {
                    url = "http://s1.helpdocs.example/CPLDHelp/index.html";
                }
                ActivityLauncher.startBrowserActivity(activity, BrowserData.create()
                        .setTitle("复制朗读")
                        .setShowTitle(true)
                        .setUrl(url));
                UMengStatsHelper.getInstance();
                UMengStatsHelper.recordEvent(v.getContext(), "textInput_reminder_click");
                break;
            }
            case R.id.edttext_edit_hint_item_close_btn:
                // 不显示
                activity.hintLayout.setVisibility(View.GONE);
                // Storing false keeps the banner hidden on later launches, since onCreate only
                // seeds true when the key is absent.
                SettingsStore.get("FLYSETTING")
                        .putBoolean("com.iflytek.readassistant.lazyreader.KEY_SHOW_EDIT_HINT_ITEM", false);
                // 友盟
                UMengStatsHelper.getInstance();
                UMengStatsHelper.recordEvent(v.getContext(), "textInput_reminder_close");
                break;

            case R.id.edttext_edit_add_btn:
                // 添加
                DataStatisticsHelper.recordOpEvent("FT01011");
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.contentEditText.getWindowToken(), 0);

                // Analysis happens in the login callback, which sets shouldAutoPlay to true.
                // Nothing is added unless that callback runs.
                LoginGuard.checkLogin(new PlayConfirmListener(this));
                break;
            case R.id.edttext_edit_play_btn:
                // 播放
                ArticleEditActivity.shouldAutoPlay = false;
                activity.analysisInputContent();
                DataStatisticsHelper.recordOpEvent("FT01012");
                break;
            default:
                break;
        }
    }

}
