/*
 * Holds the output of DocumentUtil.createPlayItem: the parsed readables and the current document's
 * position in the source list.
 */
package com.iflytek.readassistant.ui.document.handler;

import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.List;

/**
 * 文章列表转换为播放列表的结果
 */
public final class ParseResult {

    /**
     * 播报列表
     */
    public List<Readable> documents;

    public Readable current;

    /**
     * 当前文章在文章列表中的位置
     */
    public int index;
}
