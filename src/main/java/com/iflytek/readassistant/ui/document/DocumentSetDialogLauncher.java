/*
 * Opens the create-list dialog after a login check: show stores the activity weakly, plus the
 * callback, on this instance, and LoginCallback reads both once the login result arrives.
 */
package com.iflytek.readassistant.ui.document;

import android.app.Activity;

import com.iflytek.readassistant.base.cache.WeakReferenceHelper;
import com.iflytek.readassistant.business.usersession.LoginGuard;

/**
 * 登录检查后弹出创建书单的对话框
 */
public final class DocumentSetDialogLauncher {

    WeakReferenceHelper<Activity> activityRef;
    DocumentSetCreateCallback callback;

    private DocumentSetDialogLauncher() {
    }

    /**
     * Returns a fresh launcher on every call, so each show keeps its own activity and callback.
     */
    public static DocumentSetDialogLauncher getInstance() {
        return new DocumentSetDialogLauncher();
    }

    public final void show(Activity activity, DocumentSetCreateCallback callback) {
        activityRef = new WeakReferenceHelper<>(activity);
        this.callback = callback;
        LoginGuard.checkLoginWithResult(new LoginCallback(this, activity));
    }
}
