/*
 * Once the delay has passed, marks the touch timeout as finished and moves the chapter view back
 * to the current sentence.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

/** 在一定延时后恢复中心显示 */
final class ChapterRefreshTask implements Runnable {
    final ChapterView chapterView;

    ChapterRefreshTask(ChapterView view) { this.chapterView = view; }

    @Override
    public final void run() {
        chapterView.touchTimeoutFinished = true;
        chapterView.locateToCurrentSentence2();
    }
}
