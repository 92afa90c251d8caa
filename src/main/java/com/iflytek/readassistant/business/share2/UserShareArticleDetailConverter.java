/*
 * Maps the ContentBlockSet reply of the share list detail request to a NovelCategoryResult with a
 * has-more flag and categories.
 */
package com.iflytek.readassistant.business.share2;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.business.helper.ModelConverter;
import com.iflytek.readassistant.business.data.content.NovelCategoryResult;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.ContentBlockSet;

/***
 * 用户分享文章列表详情结果转换
 */
final class UserShareArticleDetailConverter extends PbResultHandler {
    public UserShareArticleDetailConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object result) {
        ContentBlockSet setResult = (ContentBlockSet) result;
        NovelCategoryResult novelCategoryResult = new NovelCategoryResult();
        novelCategoryResult.setHasMore(setResult.enabled);
        // Blocks become categories here, whereas ShareDetailConverter turns blocks into tags; tags
        // stay unset.
        novelCategoryResult.setCategories(ModelConverter.toChannelList(setResult.blocks));
        return novelCategoryResult;
    }
}
