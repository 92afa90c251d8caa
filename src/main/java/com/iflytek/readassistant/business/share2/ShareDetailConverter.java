/*
 * Turns a ChapterContent reply into a NovelCategoryResult for the share detail request.
 */
package com.iflytek.readassistant.business.share2;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.business.helper.ModelConverter;
import com.iflytek.readassistant.business.data.content.NovelCategoryResult;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.ChapterContent;

/***
 * 分享详情结果转换
 */
final class ShareDetailConverter extends PbResultHandler {
    public ShareDetailConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object result) {
        // This cast throws ClassCastException unless the request was built with ChapterContent as
        // its response class, as GetShareDetailCallback does.
        ChapterContent chapterContent = (ChapterContent) result;
        NovelCategoryResult novelCategoryResult = new NovelCategoryResult();
        novelCategoryResult.setCategories(ModelConverter.toChannelList(chapterContent.entries));
        // Blocks become tags and entries become categories; hasMore is not set here.
        novelCategoryResult.setTags(ModelConverter.toTagList(chapterContent.blocks));
        return novelCategoryResult;
    }
}
