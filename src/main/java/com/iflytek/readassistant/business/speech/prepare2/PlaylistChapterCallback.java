/*
 * Callback for a chapter analysis started by PlaylistPrepareController. On success it converts the
 * novel's newly loaded chapters into Readables with DocumentInfoConvertHelper, using the analyzer
 * that ran, and appends them to the controller's playlist. Start and failure do nothing, so a
 * failed analysis leaves the playlist unchanged.
 */
package com.iflytek.readassistant.business.speech.prepare2;

import com.iflytek.readassistant.business.chapter2.ChapterAnalyzer;
import com.iflytek.readassistant.business.book.source.ActionCallback;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.speech.document.readable.DocumentInfoConvertHelper;
import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.List;

/**
 * 播放列表拉取章节结果回调
 *   
 * @Description: 播放列表拉取章节结果回调
 */
final class PlaylistChapterCallback implements ActionCallback {
    final PlaylistPrepareController controller;
    final NovelItem novel;
    /**
     * Raw list handed over from onChaptersLoaded and passed unchanged to the converter.
     */
    final List chapters;
    final ChapterAnalyzer appender;

    /**
     * 构造
     * 
     * @param novel            小说对象
     * @param chapters         小说新增的章节
     * @param appender         章节信息分析器
     */
    PlaylistChapterCallback(PlaylistPrepareController controller, NovelItem novel, List chapters,
            ChapterAnalyzer appender) {
        this.controller = controller;
        this.novel = novel;
        this.chapters = chapters;
        this.appender = appender;
    }
    
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess() {
        // 由文章类型转换成Readable
        List<Readable> readList = DocumentInfoConvertHelper
                .toReadableList(novel,
                        chapters, appender);
        // 追加到播放列表
        controller.playlist.appendReadables(readList);
    }

    @Override
    public void onFailure() {
    }
    
}
