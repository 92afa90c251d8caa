/*
 * Click handler for the share area of the login item. It records a statistics event and opens
 * UserShareArticleActivity with no extras. The launch uses the context given at construction, not
 * the clicked view's context.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.main.settings.usershare.UserShareArticleActivity;

final class UserShareClickListener implements View.OnClickListener {
    final LoginSettingItemView outerView;
    final Context context;

    UserShareClickListener(LoginSettingItemView outerView, Context context) {
        this.outerView=outerView;
        this.context=context;
    }

    @Override
    public final void onClick(View v){
        DataStatisticsHelper.recordOpEvent("FT04009");
        ActivityLauncher.startActivityForClass(context,UserShareArticleActivity.class,null);
    }
}
