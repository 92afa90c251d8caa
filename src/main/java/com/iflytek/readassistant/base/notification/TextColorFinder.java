/*
 * ViewVisitor that stores into NotificationStyleHelper.titleColor the current text color of any
 * TextView showing DUMMY_TEXT; the last match visited wins.
 */
package com.iflytek.readassistant.base.notification;

import android.view.View;
import android.widget.TextView;

final class TextColorFinder implements ViewVisitor {

    @Override
    public final void visit(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if ("DUMMY_TEXT".equals(textView.getText().toString())) {
                NotificationStyleHelper.titleColor = textView.getCurrentTextColor();
            }
        }
    }

}
