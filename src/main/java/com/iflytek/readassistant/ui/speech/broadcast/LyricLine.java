/*
 * One sentence of the chapter, with its text and its start and end offsets in the chapter.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

final class LyricLine {
    String text;
    int startOffset;
    int endOffset;

    final ChapterView chapterView;

    LyricLine(ChapterView chapterView) { this.chapterView = chapterView; }
}
