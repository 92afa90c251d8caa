/*
 * Callbacks the adapter uses to show loading, hide loading and report errors.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

public interface ListStateListener {
    void hideLoading();

    void showError(String str);

    void showLoading(String str);
}
