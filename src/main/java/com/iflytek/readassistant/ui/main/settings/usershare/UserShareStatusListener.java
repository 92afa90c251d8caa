/*
 * Callbacks the adapter uses to report loading and error states.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

public abstract interface UserShareStatusListener
{
    public abstract void showError(String paramString);

    public abstract void hideLoading();

    public abstract void showLoading(String paramString);
}
