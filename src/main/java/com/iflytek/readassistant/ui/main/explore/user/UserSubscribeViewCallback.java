/*
 * Declares the four display states the user subscription page switches between; StateCallback
 * implements them.
 */
package com.iflytek.readassistant.ui.main.explore.user;

public interface UserSubscribeViewCallback {
    void showLoading();

    void showError(boolean z, String str);

    void showNetworkError();

    void showContent();
}
