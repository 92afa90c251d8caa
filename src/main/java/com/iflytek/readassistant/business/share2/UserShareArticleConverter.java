/*
 * Maps the ContentSetWithTags reply of the user share list request to a NovelCategoryResult
 * carrying a has-more flag and tags.
 */
package com.iflytek.readassistant.business.share2;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.business.helper.ModelConverter;
import com.iflytek.readassistant.business.data.content.NovelCategoryResult;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.ContentSetWithTags;

/***
 * 用户分享文章列表结果转换
 */
final class UserShareArticleConverter extends PbResultHandler {
    public UserShareArticleConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object result) {
        ContentSetWithTags setResult = (ContentSetWithTags) result;
        NovelCategoryResult novelCategoryResult = new NovelCategoryResult();
        // The reply's enabled flag becomes hasMore. Only tags are set here, not categories, and
        // the cast requires ContentSetWithTags as the response class.
        novelCategoryResult.setHasMore(setResult.enabled);
        novelCategoryResult.setTags(ModelConverter.toTagList(setResult.tags));
        return novelCategoryResult;
    }
}
