/*
 * Article search logic built on BaseSearchPresenter for the article content type. It supplies a
 * ContentFooterPresenter tagged with the search scene as its list controller and offers no cached
 * local results. Server results are filtered so that only items with the data needed to show them
 * remain. It also listens on the document channel from construction until destroy, and releases
 * the bound article list view when a document change arrives, so destroy must be called to drop
 * that registration.
 */
package com.iflytek.readassistant.ui.search.presenter;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.common.ArticleType;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.listen.sync.model.ListenFolderItem;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.search.ContentType;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章搜索
 */
public final class ArticleSearchPresenter extends
        BaseSearchPresenter<ArticleScene> {

    private ArticleListView articleListView;

    public ArticleSearchPresenter() {
        super(ContentType.article);
        EventBusRegistry.register(this, EventChannel.document);
    }

    /**
     * The view is stored through the base setter and also kept here as a typed reference for
     * release(). Before this call articleListView is null, and document changes are ignored.
     */
    public void bindView(ArticleListView view) {
        super.setListView(view);
        this.articleListView = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBusRegistry.unregister(this, EventChannel.document);
    }

    /**
     * The base class handles the event first, then the method returns once the inherited
     * destroying flag is set, so a torn-down view is not touched.
     */
    @Override
    public void onEventMainThread(EventBaseParam event) {
        super.onEventMainThread(event);
        if (destroying) {
            Logger.d("ArticleSearchPresenter", "handleEvent() finishing return");
            return;
        }

        if (event instanceof DocumentChangeEvent) {
            if (this.articleListView != null) {
                this.articleListView.release();
            }
        }
    }

    /**
     * Each call builds a new controller, and the ArticleScene.search category is set on it before
     * it is returned.
     */
    @Override
    protected SearchContentListViewPresenter<ArticleScene> createListPresenter() {
        ContentFooterPresenter<ArticleScene> contentFooterPresenter = new ContentFooterPresenter<ArticleScene>();
        contentFooterPresenter.setCategory(ArticleScene.search);
        return contentFooterPresenter;
    }

    @Override
    protected List<ContentItem> getCachedResults() {
        return null;
    }

    /**
     * Returns null, not an empty list, for null or empty input. Article items without ArticleInfo
     * and listen items with no folder entries are dropped, and every other type passes through.
     * Example: an article with info, an article without info and a listen item with 0 folders
     * yield a one-item list.
     */
    @Override
    protected List<ContentItem> filterResults(List<ContentItem> results) {
        if (CollectionUtils.isEmpty(results)) {
            return null;
        }

        List<ContentItem> ret = new ArrayList<ContentItem>();
        for (ContentItem item : results) {
            ArticleType type = item.getArticleType();
            ArticleInfo info = item.getArticleInfo();
            if (ArticleType.article == type && info == null) {
                continue;
            }
            List<ListenFolderItem> listFolders = item.getFolderItems();
            if (ArticleType.listen == type && CommonUtils.isCollectionEmpty(listFolders)) {
                continue;
            }
            ret.add(item);
        }
        return ret;
    }
}
