/*
 * Routes clicks in the copy-read dialog by view id. Each branch records statistics events and then
 * acts through the activity's package-private fields (presenter, fromShare, clipboardContent).
 * Play passes the text to the presenter, next-read runs behind a login check, settings opens a
 * jump action and closes the dialog, and close or a tap on the root area finishes it. Other ids,
 * including the main content part, fall to the default branch and do nothing.
 */
package com.iflytek.readassistant.ui.copy;

import android.view.View;

import com.iflytek.readassistant.business.usersession.LoginGuard;
import com.iflytek.readassistant.business.protocol2.ProtocolHandlerFactory;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;
import com.iflytek.readassistant.lazyreader.R;

import java.util.HashMap;

/**
 * 按钮点击事件处理
 */

final class CopyReadClickListener implements View.OnClickListener {
    final CopyReadDialogActivity activity;

    CopyReadClickListener(CopyReadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The activity registers this one listener on every button and on both layout parts, so
        // the view id is the only way to tell them apart.
        switch (v.getId()) {
            case R.id.copy_read_dialog_play_next_btn:
                UMengStatsHelper.getInstance().recordEvent(activity.getApplicationContext(), "copyReadDialog_nextRead_click");
                DataStatisticsHelper.recordOpEvent("FT10002");
                // The next-read action is handed to a DialogFinishCallback wrapping this listener
                // and runs through the login check rather than immediately.
                LoginGuard.checkLogin(new DialogFinishCallback(this));
                break;
            case R.id.copy_read_dialog_close_btn:
                UMengStatsHelper.getInstance().recordEvent(activity.getApplicationContext(), "copyReadDialog_close_click");
                DataStatisticsHelper.recordOpEvent("FT10005");
                activity.finish();
                break;
            case R.id.copy_read_dialog_play_btn:
                // The hint toast appears only when nothing is playing yet, and before the read
                // request is sent.
                if (!DocumentBroadcastController.getInstance().isPlaying()) {
                    CopyReadToast.create(activity, "请稍后，朗读时会出现在通知栏", 1).show();
                }
                // The presenter is created in onCreate before any click can arrive, so the null
                // check only guards later states.
                if (activity.dialogPresenter != null) {
                    activity.dialogPresenter.handleRead(true, activity.fromShare, activity.clipboardContent);
                }
                // The content may be null if the intent carried no text; HashMap accepts null
                // values.
                HashMap<String, String> args = new HashMap<String, String>();
                args.put("copyread_content", activity.clipboardContent);
                UMengStatsHelper.getInstance().recordEventValue(activity.getApplicationContext(),
                        "copyReadDialog_read_click", args);
                DataStatisticsHelper.recordOpEvent("FT10003");
                break;
            // A tap on the area around the content closes the dialog. Because the main part has
            // its own listener, taps inside it land in the default branch instead of reaching the
            // root.
            case R.id.copy_read_dialog_root_part:
                activity.finish();
                break;
            case R.id.copy_read_dialog_set_btn:
                // 设置
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("location", "copy_read_setting");
                // Opens the copy-read settings through the protocol handler's jump action with
                // location copy_read_setting.
                ProtocolHandlerFactory.handleAction("jump", map);
                UMengStatsHelper.getInstance().recordEvent(activity.getApplicationContext(), "copyReadDialog_setting_click");
                DataStatisticsHelper.recordOpEvent("FT10004");
                // The dialog closes after the jump so that it does not stay behind the settings
                // screen.
                activity.finish();
                break;
            default:
                break;
        }
    }
}
