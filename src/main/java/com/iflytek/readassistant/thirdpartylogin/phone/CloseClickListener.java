/*
 * Closes the phone register screen: it first hides the soft keyboard, using the password toggle's
 * window token, and then finishes the activity.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CloseClickListener
        implements View.OnClickListener {
    final PhoneRegisterActivity activity;

    CloseClickListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.passwordToggle.getWindowToken(), 0);
        this.activity.finish();
    }
}
