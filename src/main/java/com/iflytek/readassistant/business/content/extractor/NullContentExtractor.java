/*
 * Data source the factory returns for paths with no extension or an unrecognised one. Every method
 * returns null, so callers still have to handle null results, but not a null extractor.
 */
package com.iflytek.readassistant.business.content.extractor;

import com.iflytek.readassistant.business.book.source.BookDataSource;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;

import java.util.List;

/**
 * 一个空的内容提取器，用于消除空指针
 */
final class NullContentExtractor implements BookDataSource {
    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final List<ChapterInfo> getItems() {
        return null;
    }

    @Override
    public final String getDescription() {
        return null;
    }

    @Override
    public final String getNameOf(ChapterInfo info) {
        return null;
    }
}
