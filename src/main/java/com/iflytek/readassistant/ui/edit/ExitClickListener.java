/*
 * Title-bar back handler. When confirmExit shows no dialog because the input is empty, it hides
 * the soft keyboard and finishes at once; otherwise the dialog's callback finishes the activity.
 */
package com.iflytek.readassistant.ui.edit;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 点击退出时
 */
final class ExitClickListener implements View.OnClickListener {
    final ArticleEditActivity activity;

    ExitClickListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.confirmExit()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.contentEditText.getWindowToken(), 0);
            activity.finish();
        }
    }
}
