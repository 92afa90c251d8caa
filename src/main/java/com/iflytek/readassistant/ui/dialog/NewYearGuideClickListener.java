/*
 * Routes taps on the new-year guide dialog by view id. The picture records an event, executes the
 * first action from the alert message and dismisses. The begin button records an event and defers
 * to NewYearGuideActionCallback after a login check. The close button only dismisses.
 */
package com.iflytek.readassistant.ui.dialog;

import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.content.ActionInfo;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.usersession.LoginGuard;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.deferred.action.ActionUtils;

import java.util.List;

final class NewYearGuideClickListener implements View.OnClickListener {
    final NewYearGuideDialog dialog;

    NewYearGuideClickListener(NewYearGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_year_guide_pic_part:
                // Recorded before the checks, so the tap is counted even when no action runs.
                DataStatisticsHelper.recordOpEvent("FT17003");
                if (dialog.alertMessage == null) {
                    Logger.log("NewYearGuideDialog", "startAnswer()| mAlertMessage is null");
                } else {
                    List<ActionInfo> actionInfoList = dialog.alertMessage.getActionInfoList();
                    // With no actions, the tap is only logged and the dialog stays open.
                    if (CommonUtils.isCollectionEmpty(actionInfoList)) {
                        Logger.log("NewYearGuideDialog", "startAnswer()| actionInfoList is null");
                    } else {
                        // The picture uses entry 0; entry 1 belongs to the begin button path.
                        ActionInfo actionInfo = actionInfoList.get(0);
                        if (actionInfo == null) {
                            Logger.log("NewYearGuideDialog", "startAnswer()| actionInfo is null");
                        } else {
                            ActionUtils.execute(actionInfo, "new_year_activity_dialog",
                                    "new_year_activity_dialog_content");
                            dialog.dismiss();
                        }
                    }
                }
                break;
            case R.id.new_year_guide_begin_btn:
                DataStatisticsHelper.recordOpEvent("FT17002");
                // The action runs later, when LoginGuard reports a login result to the callback.
                LoginGuard.checkLoginWithResult(new NewYearGuideActionCallback(this));
                break;
            case R.id.new_year_guide_close_btn:
                dialog.dismiss();
                break;
            // Taps on any other view are ignored.
            default:
                break;
        }
    }
}
