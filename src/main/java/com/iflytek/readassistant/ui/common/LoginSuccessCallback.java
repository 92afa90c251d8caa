/*
 * Runs after a login that was started from a share item click: it shows a success toast, then has
 * the share view run its phone-bound check.
 */
package com.iflytek.readassistant.ui.common;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.usersession.LoginDoneCallback;

final class LoginSuccessCallback implements LoginDoneCallback {
    final ShareItemClickListener parent;

    LoginSuccessCallback(ShareItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onDone() {
        UiUtils.showToast(this.parent.shareView.getContext(), "登录成功");
        this.parent.shareView.checkPhoneBound();
    }
}
