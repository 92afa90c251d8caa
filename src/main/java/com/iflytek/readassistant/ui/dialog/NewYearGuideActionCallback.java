/*
 * Continues the begin-button tap after the login check. It runs whatever the result, since
 * isLoginSuccess is never read. It takes the second ActionInfo from the dialog's alert message,
 * executes it with the answer-button tags and dismisses the dialog. A missing message, a list
 * shorter than two, or a null entry is only logged, and the dialog stays open.
 */
package com.iflytek.readassistant.ui.dialog;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.content.ActionInfo;
import com.iflytek.readassistant.business.usersession.LoginResultCallback;
import com.iflytek.readassistant.ui.deferred.action.ActionUtils;

import java.util.List;

final class NewYearGuideActionCallback implements LoginResultCallback {
    final NewYearGuideClickListener clickListener;

    NewYearGuideActionCallback(NewYearGuideClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResult(boolean isLoginSuccess) {
        // The dialog is reached through the click listener that created this callback.
        NewYearGuideDialog dialog = clickListener.dialog;

        if (dialog.alertMessage == null) {
            Logger.log("NewYearGuideDialog", "startAnswer()| mAlertMessage is null");
        } else {
            List<ActionInfo> actionInfoList = dialog.alertMessage.getActionInfoList();
            // Index 1 is read next, so at least two entries are needed; a one-entry list only
            // logs.
            if (!CommonUtils.isCollectionEmpty(actionInfoList) && actionInfoList.size() >= 2) {
                ActionInfo actionInfo = actionInfoList.get(1);
                if (actionInfo == null) {
                    Logger.log("NewYearGuideDialog", "startAnswer()| actionInfo is null");
                } else {
                    ActionUtils.execute(actionInfo, "new_year_activity_dialog",
                            "new_year_activity_dialog_answer_btn");
                    dialog.dismiss();
                }
            } else {
                Logger.log("NewYearGuideDialog", "startAnswer()| actionInfoList is null");
            }
        }
    }
}
