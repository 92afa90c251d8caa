/*
 * Deferred task that re-centres the chapter view on the sentence currently being read.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

/** 恢复正常显示 */
final class ChapterScrollTask implements Runnable {
    final ChapterView chapterView;

    ChapterScrollTask(ChapterView chapterView) { this.chapterView = chapterView; }

    @Override
    public final void run() { chapterView.centerOnCurrentSentence(); }
}
