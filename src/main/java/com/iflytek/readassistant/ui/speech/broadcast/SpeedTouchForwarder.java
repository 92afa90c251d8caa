/*
 * Forwards every touch on the enclosing view to the seek bar and consumes it, so a drag anywhere
 * on that area moves the slider.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.view.MotionEvent;
import android.view.View;

/** 把外包视图touch事件转发 */
final class SpeedTouchForwarder implements View.OnTouchListener {
    final SpeedSeekView view;

    SpeedTouchForwarder(SpeedSeekView view) { this.view = view; }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        view.seekBar.dispatchTouchEvent(event);
        return true;
    }
}
