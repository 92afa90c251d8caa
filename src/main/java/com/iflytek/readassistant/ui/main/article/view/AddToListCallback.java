/*
 * Runs once the login check for an article's add-to-list button completes, and toggles whether
 * that article is in the document list. It uses findCachedItem to choose a branch. If a document
 * is found, it removes the favorite, posts EventHomeReset on the DOCUMENT channel, marks the view
 * as not added and shows a removal toast. Otherwise it marks the view as added, calls the
 * adapter's openArticleDetail with the meta data, posts DefaultArticleTag on the ARTICLE channel
 * and shows the add toast.
 */
package com.iflytek.readassistant.ui.main.article.view;

import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.usersession.LoginCompleteCallback;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.article.scene.DefaultArticleTag;
import com.iflytek.readassistant.ui.main.article.view.item.CommonArticleView;
import com.iflytek.readassistant.ui.main.document.event.EventHomeReset;

/**
 * 登录完成回调
 *
 */
final class AddToListCallback implements LoginCompleteCallback {
    /**
     * The view, meta data and article all come from the click that created this callback, and stay
     * fixed afterwards.
     */
    final CommonArticleView articleView;
    final MetaData speechItem;
    final ContentItem article;
    /**
     * This gives access to the owning adapter's context and openArticleDetail through its owner
     * field.
     */
    final ArticleComponentClickListener clickListener;

    AddToListCallback(ArticleComponentClickListener clickListener, ContentItem contentItem, CommonArticleView commonArticleView, MetaData articleInfo2) {
        this.clickListener = clickListener;
        this.article = contentItem;
        this.articleView = commonArticleView;
        this.speechItem = articleInfo2;
    }

    @Override
    public final void onComplete() {
        // This is the same lookup the click listener uses, before login, to choose between the
        // remove and add statistics. The recorded event and the action taken therefore agree
        // unless the list changes while login is pending.
        DocumentItem cachedItem = ColumnHotArticleContentAdapter.findCachedItem(article);
        if (null != cachedItem) {
            // 从列表中移除文章
            DocumentListController.getInstance().removeFavorite(cachedItem);
            
            // Home listeners on the DOCUMENT channel are told to reset after the removal.
            EventBusRegistry.getEventBus(EventChannel.DOCUMENT).post(new EventHomeReset());
            
            articleView.updateAddListState(false);
            UiUtils.showToastRes(clickListener.owner.context, R.string.already_remove_from_list);
        } else {
            // The button state flips to "added" before the other calls run, so the view reflects
            // the change even while they are still working.
            articleView.updateAddListState(true);
            
            // 添加至列表
            clickListener.owner.openArticleDetail(speechItem);
            
            EventBusRegistry.getEventBus(EventChannel.ARTICLE).post(new DefaultArticleTag());
            ArticleDataHelper.showAddToListToast(clickListener.owner.context);
        }
    }
}
