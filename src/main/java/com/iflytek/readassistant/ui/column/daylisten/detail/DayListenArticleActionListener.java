/*
 * Routes the two taps on a day-listen article row to the adapter. A row tap rebuilds the browser's
 * readable list and opens the article in the browser. A play tap either toggles the current
 * playback or starts broadcasting the column, then repaints that row's play state. The listener
 * holds only the adapter it was built with, and uses the adapter's context for toasts and the
 * activity launch.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.ShowFlag;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshPresenter;

final class DayListenArticleActionListener implements DayListenArticleActionCallback {

    /**
     * Supplies the context and the current list contents; the context is nulled when the adapter's
     * destroy3 runs.
     */
    final DayListenArticleAdapter adapter;

    DayListenArticleActionListener(DayListenArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onArticleClick(ArticleInfo article) {
        if (null == article) {
            UiUtils.showToast(adapter.context, "文章为空");
            return;
        }
        if (StringUtils.isEmpty(article.getContentUrl())) {
            UiUtils.showToast(adapter.context, "文章详情地址为空");
            return;
        }
        // 播放列表入队
        adapter.updateReadableList(article);

        // The readable list is rebuilt before the launch. It is only replaced when the adapter
        // holds items; otherwise the previous list stays in the manager.
        ActivityLauncher.startBrowserActivity(adapter.context,
                BrowserData.fromArticleData(article, ArticleSource.column_day_listen,
                        ShowFlag.FLAG_SHOW_WITH_ACTION));
    }

    @Override
    public final void onArticlePlayClick(DayListenArticleView view, ArticleInfo article) {

        if (article == null) {
            UiUtils.showToast(adapter.context, "文章为空");
            return;
        }

        // Toggling applies only when this exact article is the one playing. Otherwise the whole
        // column is broadcast starting at this article, with isFromStart false so saved progress
        // is kept.
        boolean isArticlePlaying = DocumentUtil.isArticlePlaying(article);
        if (isArticlePlaying) {
            DocumentBroadcastController.getInstance().handlePlayOrPause();
        } else {
            adapter.enqueuePlayList(false, article);
        }

        // The view may be null. The play state is read after the action so the row reflects the
        // new state.
        if (null != view) {
            view.showPlayState(ItemStateRefreshPresenter.getPlayState(article, ArticleSource.column_day_listen));
        }
    }
}
