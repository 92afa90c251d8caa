/*
 * Applies the theme article request result to ColumnHotThemePresenter. It chooses between the
 * empty-error view and the list, tags each returned article with the current theme, and passes the
 * articles to the list presenter. It then stores hasMore and the two paging timestamps used by the
 * next request. Errors show the error view when the list is empty and a toast otherwise. Both
 * paths stop early once the presenter has been released.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.common.ErrorMessages;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.ThemeInfo;

import java.util.ArrayList;
import java.util.List;

final class ColumnHotThemeResultCallback implements Callback {
    final ColumnHotThemePresenter presenter;

    ColumnHotThemeResultCallback(ColumnHotThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(final Object object, long periodResponseTimeMs) {
        ArticleListResult result = (ArticleListResult) object;
        Logger.d("ColumnHotThemeDetailPresenter", "onResult() | responseCardsResult = " + result);

        // A null result returns without touching the state view, so the loading indicator stays
        // visible.
        if (result == null) {
            Logger.d("ColumnHotThemeDetailPresenter", "onResult()| result is null");
            return;
        }

        if (presenter.articleListPresenter == null) {
            Logger.d("ColumnHotThemeDetailPresenter", "onResult()| list view presenter is null");
            return;
        }

        List<ContentItem> articleItems = result.getItems();

        if (CollectionUtils.isEmpty(articleItems)) {
            Logger.d("ColumnHotThemeDetailPresenter", "onResult() | cardsInfoList is null");
            // An empty page on an empty list shows the error without a retry button and returns.
            // An empty page after earlier pages clears hasMore and carries on to the list update,
            // although hasMore is then set again from the result further down.
            if (presenter.stateView != null && presenter.articleListPresenter.isEmpty()) {
                presenter.stateView.showError(false, "啥文章都木有");
                return;
            } else {
                // 状态回调空，说明可能是上加载情形，那就说明没有啦
                presenter.hasMore = false;
            }
        }

        // 列表为空时首次加载到文章，给提示
        if (!CollectionUtils.isEmpty(articleItems)
                && presenter.articleListPresenter.isEmpty()) {
            // This check runs before updateContents, so the toast appears only for the first
            // non-empty page.
            ColumnHotThemePresenter.showToast("已显示最新文章");
        }

        if (presenter.stateView != null) {
            presenter.stateView.showContent();
        }

        // 设置tagInfo
        if (!CollectionUtils.isEmpty(articleItems)) {
            // 获取整个专题信息
            List<ThemeInfo> tagInfos = new ArrayList<ThemeInfo>();
            // One list holding the presenter's theme is shared by every card of this page.
            tagInfos.add(presenter.themeInfo);

            for (ContentItem cardInfo : articleItems) {
                // 设置专题信息
                cardInfo.setThemeInfoList(tagInfos);
            }
        }

        // 显示专辑标题，简介布局
        ColumnHotThemeArticleListPresenter.refreshThemeInfoView2(presenter.themeInfo);
        // 更新界面
        presenter.articleListPresenter.updateContents(articleItems, false);
        presenter.hasMore = result.isHasMore();
        // Takes the update time of the last item, or 0 for an empty page or a null last item.
        // Example: update times 500, 400, 300 give 300.
        presenter.lastCardTime = CollectionUtils.isEmpty(articleItems) ? 0 : (articleItems
                .get(articleItems.size() - 1) == null ? 0 : articleItems.get(
                articleItems.size() - 1).getUpdateTime());

        // minCardTime uses the sort value rather than the update time, and becomes Long.MAX_VALUE
        // for an empty page.
        presenter.minCardTime = ColumnHotThemePresenter.getMinCardTime(articleItems);

        // 停止上下拉刷新动画
        presenter.articleListPresenter.startLoadPrevious();
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long periodResponseTimeMs) {
        Logger.d("ColumnHotThemeDetailPresenter", "onError() | errorCode = " + errorCode
                + " , errorDesc = " + errorDesc);

        if (presenter.articleListPresenter == null) {
            Logger.d("ColumnHotThemeDetailPresenter", "onError()| list view presenter is null");
            return;
        }

        // 错误视图显示
        if (presenter.stateView != null && presenter.articleListPresenter.isEmpty()) {
            String errorMsg = null;
            // Error code 999998 gets its own message and every other code the generic one. Whether
            // a retry button appears depends on ErrorMessages.isValidCode.
            if ("999998".equals(errorCode)) {
                errorMsg = "数据升级中，敬请期待";
            } else {
                errorMsg = "获取数据失败，请稍后重试";
            }
            presenter.stateView.showError(ErrorMessages.isValidCode(errorCode), errorMsg);
        } else {
            presenter.articleListPresenter.startLoadPrevious();
            ColumnHotThemePresenter.showToast("数据加载失败");
        }
    }
}
