/*
 * Tracks on the chapter view whether a finger is on the list: down sets touching, and up or cancel
 * clears it. The event is never consumed, so scrolling and taps still work.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.view.MotionEvent;
import android.view.View;

final class LyricTouchListener implements View.OnTouchListener {
    final ChapterView chapterView;

    LyricTouchListener(ChapterView view) { this.chapterView = view; }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                chapterView.touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chapterView.touching = false;
                break;
        }
        return false;
    }

}
