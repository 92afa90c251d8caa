/*
 * Result handler for the theme article request. parseResult casts the decoded reply to SyncState
 * and wraps it in an ArticleListResult for the callback given to the constructor.
 */
package com.iflytek.readassistant.business.theme.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.helper.ModelConverter;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.SyncState;

final class ThemeArticleResponseConverter extends PbResultHandler {

    @Override
    protected final Object parseResult(Object result)
    {
        SyncState syncState = (SyncState)result;
        ArticleListResult articleResult = new ArticleListResult();
        // The reply's synced flag becomes hasMore, and its states become the item list through
        // ModelConverter.toContentItemList.
        articleResult.setHasMore(syncState.synced);
        articleResult.setItems(ModelConverter.toContentItemList(syncState.states));
        return articleResult;
    }

    public ThemeArticleResponseConverter(Callback callback)
    {
        super(callback);
    }
}
