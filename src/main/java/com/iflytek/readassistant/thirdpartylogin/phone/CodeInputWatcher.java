/*
 * Recomputes the state of the activity's ensure button on every change to the verification code
 * input. Only onTextChanged acts; the before and after hooks do nothing.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.text.Editable;
import android.text.TextWatcher;

final class CodeInputWatcher
        implements TextWatcher {
    final PhoneRegisterActivity activity;

    CodeInputWatcher(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        PhoneRegisterActivity.updateEnsureButton(this.activity);
    }
}
