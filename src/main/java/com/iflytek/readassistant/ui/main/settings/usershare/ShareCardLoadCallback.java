/*
 * Receives the result of loading a share card's next batch of shares. It updates the card's flags
 * and share list, then posts a refresh of the item view, which it holds through a
 * WeakReferenceHelper.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.base.cache.WeakReferenceHelper;
import com.iflytek.readassistant.business.data.content.NovelCategoryResult;
import com.iflytek.readassistant.business.share.ShareCardInfo;
import com.iflytek.readassistant.business.share.ShareInfo;

import java.util.List;

final class ShareCardLoadCallback
        implements Callback<NovelCategoryResult>
{
    private ShareCardInfo cardInfo;
    WeakReferenceHelper<UserShareArticleItemView> itemViewRef;

    @Override
    public final void onResult(NovelCategoryResult nextLevelcategoryResult, long flag)
    {
        // Clearing selected lets ArticleItemExpandClickListener start another load later.
        this.cardInfo.setSelected(false);
        // The visible flag mirrors whether the server reports more data.
        this.cardInfo.setVisible(nextLevelcategoryResult.isHasMore());
        List<ShareInfo> newShares = nextLevelcategoryResult.getCategories();
        // New shares replace the card's list and set enabled to false. An empty or null list keeps
        // the old shares and sets enabled to true.
        if (!CollectionUtils.isEmpty(newShares)) {
            this.cardInfo.setShares(newShares);
            this.cardInfo.setEnabled(false);
        }
        else {
            this.cardInfo.setEnabled(true);
        }

        // The refresh runs through the main handler, so the item view is only touched on that
        // handler's thread.
        MainHandler.getMainHandler().post(new ItemRefreshRunnable(this));
    }

    public ShareCardLoadCallback(ShareCardInfo cardInfo, UserShareArticleItemView itemView)
    {
        this.cardInfo = cardInfo;
        this.itemViewRef = new WeakReferenceHelper<UserShareArticleItemView>(itemView);
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long flag)
    {
        // On failure the card is unlocked for another load and enabled is set to true, as in the
        // empty-result case. Visibility is left unchanged.
        this.cardInfo.setSelected(false);
        this.cardInfo.setEnabled(true);
        MainHandler.getMainHandler().post(new ItemRefreshAltRunnable(this));
    }
}
