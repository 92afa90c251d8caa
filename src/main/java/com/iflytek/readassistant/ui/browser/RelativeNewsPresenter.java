/*
 * Fetches related articles for the open page until one answer arrives, and shows them once both
 * the data and the view are ready. bindBrowserData stores the page data and starts a request.
 * showRelativeNews marks the view ready and then either shows the cached list or tries the request
 * again. Whichever of the two calls comes second leads to display: directly through
 * showRelativeNews, or through RelativeNewsCallback when the response lands. The three flags are
 * shared with that callback, which clears requesting and sets resultReceived.
 */
package com.iflytek.readassistant.ui.browser;

import android.text.TextUtils;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.common.core.util.Logging;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;
import com.iflytek.readassistant.business.relatedarticle.RelativeNewsRequest;
import com.iflytek.readassistant.ui.main.article.playback.ArticleListItemFactory;

import java.util.List;

public final class RelativeNewsPresenter extends BasePresenter<RelativeNewsView>{
    /**
     * 记录视图是否就绪
     */
    boolean viewReady = false;
    /**
     * 记录请求是否返回结果，只请求一次
     */
    boolean resultReceived = false;
    /**
     * 记录是否正在请求中，防止重复请求
     */
    boolean requesting = false;
    List<ContentItem> relativeNewsList;
    private BrowserData browserData;
    /**
     * One callback instance serves every request this presenter sends.
     */
    private Callback<ArticleListResult> callback = new RelativeNewsCallback(this);

    public final void bindBrowserData(BrowserData browserData) {
        Logging.debug("RelativeNewsPresenter", "handleCreate() | browserData = " + browserData);
        if (browserData != null) {
            this.browserData = browserData;
            requestRelativeNews();
        }

    }

    /**
     * The guards run in this order: network available, data bound, related news enabled with a
     * server-type source, and a non-empty id. The first failing guard ends the call silently. For
     * example, showRelativeNews called before bindBrowserData stops at the null browserData check.
     */
    private void requestRelativeNews() {
        Logging.debug("RelativeNewsPresenter", "requestRelativeNewsInternal()");
        final boolean networkAvailable = NetworkUtils.isNetworkAvailable();
        if (!networkAvailable) {
            Logging.debug("RelativeNewsPresenter", "requestRelativeNewsInternal() | not net work");
            return;
        }

        if (browserData == null) {
            Logging.debug("RelativeNewsPresenter", "requestRelativeNewsInternal() | browserData is null");
            return;
        }

        //只请求服务端文章
        if (!browserData.isShowRelativeNews() || !ArticleTypeUtil.isServerType(browserData.getSource())) {
            return;
        }
        final String articleId = browserData.getId();
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        //记录是否返回结果，记录是否正在请求中
        if (!resultReceived && !requesting) {
            // Set before sending, so repeated showRelativeNews calls while the request is in
            // flight do not send a second one.
            requesting = true;
            new RelativeNewsRequest().request(articleId, ArticleListItemFactory.buildSampleTags(), callback);
        }

    }

    public final void showRelativeNews() {
        viewReady = true;
        if (!CollectionUtils.isEmpty(relativeNewsList)) {
            if (view != null) {
                view.showRelatedNews(relativeNewsList);
            }
        } else {
            requestRelativeNews();
        }
    }
}
