/*
 * Turns a decoded book-list response into the list of articles passed to the caller's callback.
 * The books are converted to ArticleInfo objects, and every entry that is null or has empty
 * content is dropped. parseResult is the hook the PbResultHandler base calls with the response
 * object, and its return value is what that base passes on.
 */
package com.iflytek.readassistant.business.article;

import android.text.TextUtils;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.BookInfoList;
import com.iflytek.readassistant.business.data.content.ArticleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取文章详情请求Handler
 *
 */

final class ArticleDetailResponseHandler extends PbResultHandler {

    @Override
    protected final Object parseResult(Object o) {
        // The cast assumes the request was built for BookInfoList, as ArticleDetailUidTask builds
        // it; if the converter returns null, so does this method.
        List<ArticleInfo> resultArticleInfo = ModelConverter.toArticleInfoList(((BookInfoList) o).books);
        if (resultArticleInfo == null) {
            return null;
        }

        final List<ArticleInfo> articleInfoList = new ArrayList<ArticleInfo>();
        // 过滤不合法的文章
        for (ArticleInfo articleInfo : resultArticleInfo){
            // Filtering keeps the server order; if every entry fails, an empty list is returned,
            // not null.
            if (isLegal(articleInfo)) {
                articleInfoList.add(articleInfo);
            }
        }

        return articleInfoList;
    }

    /**
     * 检查请求结果是否合法
     * @param articleInfo 文章信息
     * @return result
     */
    private final boolean isLegal(ArticleInfo articleInfo) {
        if (null == articleInfo) {
            return false;
        }

        // Only the content is checked here, so an article with content but no title still passes.
        if (TextUtils.isEmpty(articleInfo.getContent())) {
            Logger.d("GetArticleDetailRequestHelper", "isLegal()| title and content is empty");
            return false;
        }

        return true;
    }

    public ArticleDetailResponseHandler(final Callback callback) {
        super(callback);
    }
}
