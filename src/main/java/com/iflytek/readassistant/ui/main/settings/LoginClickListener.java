/*
 * Click handler for the user area of the login item. For an anonymous session it starts the login
 * flow with a LoginSuccessCallback, which can reach this listener's context and outer view. For a
 * signed-in session it instead opens a one-item menu whose selection is handled by the outer
 * view's logout listener.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.CommonDialogItem;
import com.iflytek.readassistant.ui.dialog.CommonDialogItemViews;
import com.iflytek.readassistant.ui.dialog.CommonMoreDialog;

import java.util.ArrayList;
import java.util.List;

final class LoginClickListener implements View.OnClickListener {
    final LoginSettingItemView outerView;
    final Context context;

    LoginClickListener(LoginSettingItemView outerView, Context context) {
        this.outerView = outerView;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT04002");
        // The session is fetched from UserSessionProvider at click time rather than cached, so the
        // branch follows the login state at the moment of the click.
        if (UserSessionProvider.getUserSession().isAnonymous()) {
            UserSessionProvider.getUserSession().login(context, new LoginSuccessCallback(this));
        } else {
            List<CommonDialogItem> dialogItemList = new ArrayList<>();
            dialogItemList.add(new CommonDialogItem("退出登录", R.drawable.ra_ic_state_mainpage_list_quit));
            List dialogItems = CommonDialogItemViews
                    .createItemViews(outerView.getContext(), dialogItemList);
            CommonMoreDialog tab2MoreDialog = new CommonMoreDialog(
                    outerView.getContext(), dialogItems);
            // Menu selection goes to LogoutDialogCallback, which checks the network and then asks
            // for confirmation before logging out.
            tab2MoreDialog.setCallback(outerView.logoutDialogListener);
            tab2MoreDialog.show();
        }
    }

}
