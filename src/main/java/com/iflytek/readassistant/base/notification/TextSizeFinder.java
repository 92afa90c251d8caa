/*
 * ViewVisitor that stores into NotificationStyleHelper.textSize the pixel text size of any
 * TextView showing DUMMY_TEXT; the last match visited wins.
 */
package com.iflytek.readassistant.base.notification;

import android.view.View;
import android.widget.TextView;

final class TextSizeFinder implements ViewVisitor {

    @Override
    public final void visit(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if ("DUMMY_TEXT".equals(textView.getText().toString())) {
                NotificationStyleHelper.textSize = textView.getTextSize();
            }
        }
    }
}
