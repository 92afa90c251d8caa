/*
 * Receives the related-articles response for RelativeNewsPresenter and writes the outcome straight
 * into the presenter's package-level fields. A result clears the in-flight flag and marks the
 * one-time request as answered. A non-empty item list is cached and, if the view is ready, shown
 * at once. An error only clears the in-flight flag, leaving resultReceived false so a later call
 * can request again.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logging;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.data.content.ContentItem;

import java.util.List;

final class RelativeNewsCallback implements Callback {
    final RelativeNewsPresenter presenter;

    RelativeNewsCallback(RelativeNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object obj, long id)
    {
        final ArticleListResult result = (ArticleListResult) obj;
        Logging.debug("RelativeNewsPresenter", "onResult() | result = " + result);
        // resultReceived is set even for a null or empty result, so this presenter will not send
        // the request again.
        presenter.requesting = false;
        presenter.resultReceived = true;
        if (result != null) {
            List<ContentItem> items = result.getItems();
            if (!CommonUtils.isCollectionEmpty(items)) {
                presenter.relativeNewsList = items;
                // If the view is not ready yet, the cached list is shown later when
                // showRelativeNews runs.
                if (presenter.viewReady && presenter.view != null) {
                    presenter.view.showRelatedNews(presenter.relativeNewsList);
                }

            }
        }
    }

    @Override
    public final void onError(String error, String description, long id) {
        Logging.debug("RelativeNewsPresenter", "onError() | error = " + error);
        presenter.requesting = false;
    }
}
