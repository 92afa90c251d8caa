/*
 * After a login check, reloads the operation page's web view when the result is true, then opens
 * the user's shared-articles screen in every case.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Intent;

import com.iflytek.readassistant.business.usersession.LoginResultCallback;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.ui.main.settings.usershare.UserShareArticleActivity;

final class ShareResultCallback implements LoginResultCallback
{
    final OperDetailUtils operDetailUtils;

    ShareResultCallback(OperDetailUtils utils) 
    {
        operDetailUtils = utils;
    }

    @Override
    public final void onResult(boolean result)
    {
        if(result)
        	operDetailUtils.mWebView.reload();
        ActivityLauncher.startActivityByIntent(operDetailUtils.mContext, new Intent(operDetailUtils.mContext, UserShareArticleActivity.class));        
    }
}
