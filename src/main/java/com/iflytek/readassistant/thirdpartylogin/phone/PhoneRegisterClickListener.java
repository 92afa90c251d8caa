/*
 * Routes clicks on the phone register screen by view id: send a verification code, switch the
 * password field's input type, submit, or open the info dialog. Any other id does nothing.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.readassistant.lazyreader.R;

final class PhoneRegisterClickListener
        implements View.OnClickListener {
    final PhoneRegisterActivity activity;

    PhoneRegisterClickListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        InputMethodManager inputMethodManager;
        switch (view.getId()) {
            default:
                return;
            case R.id.phone_register_verification_btn:
                PhoneRegisterActivity.sendVerifyCode(this.activity);
                return;
            case R.id.phone_register_password_checkbox:
                // The branch follows the checkbox state after the click. Each branch sets an input
                // type, then puts the cursor back at the end of the text.
                if (!this.activity.passwordToggle.isChecked()) {
                    this.activity.passwordEdit.setInputType(129);
                    this.activity.passwordEdit.setSelection(this.activity.passwordEdit.getText().length());
                    return;
                }
                this.activity.passwordEdit.setInputType(144);
                this.activity.passwordEdit.setSelection(this.activity.passwordEdit.getText().length());
                return;
            case R.id.phone_register_ensure_btn:
                // The keyboard is hidden before submitting. The activity's findPassword flag then
                // picks the reset-password flow over registration.
                inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
                inputMethodManager.hideSoftInputFromWindow(this.activity.passwordToggle.getWindowToken(), 0);
                if (this.activity.findPassword) {
                    PhoneRegisterActivity.submitFindPassword(this.activity);
                    return;
                }
                PhoneRegisterActivity.submitRegister(this.activity);
                return;
            // This case has no body and no return, so it drops out of the switch to the dialog
            // call below. Every other case returns first.
            case R.id.phone_register_agreement_btn:
        }
        PhoneRegisterActivity.showInfoDialog(this.activity);
    }
}
