/*
 * Arms the chapter view's touch timeout after the user drags the list. A drag sets scrolling; the
 * idle state that follows clears touchTimeoutFinished and schedules touchTimeoutTask 4000 ms
 * later.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.support.v7.widget.RecyclerView;

final class LyricScrollListener extends RecyclerView.OnScrollListener {
    final ChapterView chapterView;

    LyricScrollListener(ChapterView view) { chapterView = view; }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, final int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Scrolls that did not start with a drag never set scrolling, so they do not restart
            // the timer.
            if (chapterView.scrolling) {
                chapterView.scrolling = false;
                chapterView.touchTimeoutFinished = false;
                // Removing the task first leaves at most one pending, so each new drag pushes the
                // deadline back.
                chapterView.removeCallbacks(chapterView.touchTimeoutTask);
                chapterView.postDelayed(chapterView.touchTimeoutTask,
                        4000L);
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            chapterView.scrolling = true;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {  }
}
