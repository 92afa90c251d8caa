/*
 * Reacts to taps on a column view's article items. Both handlers first record two statistics
 * events. One is tagged with the column id; the other has an id that depends on whether the column
 * view is collapsed and carries the column title. A play tap toggles playback when this article is
 * already playing and otherwise reads it. A title tap builds a readable list from the column and
 * opens the article in the browser screen.
 */
package com.iflytek.readassistant.ui.column;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.ReadableListManager;
import com.iflytek.readassistant.ui.browser.ShowFlag;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.readassistant.ui.document.handler.ParseResult;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;

final class ColumnViewArticleListener implements ColumnArticleItemListener {
    final ColumnView view;

    ColumnViewArticleListener(ColumnView view) {
        this.view = view;
    }

    @Override
    public final void onPlayClick(ArticleInfo article) {
        // Needs both the article and the column's content item; otherwise only a toast is shown
        // and nothing is recorded.
        if (article != null && this.view.contentItem != null) {
            // A missing column info leaves an empty suffix. For example, column 200001 gives
            // homeColumnArticle_play_click_200001.
            DefaultUmengEventHelper.recordEvent("homeColumnArticle_play_click_" + (this.view.contentItem.getColumnInfo() != null ? this.view.contentItem.getColumnInfo().getColumnId() : ""));
            ColumnInfo columnInfo = this.view.contentItem.getColumnInfo();
            // Collapsed and expanded views report different event ids for the same tap.
            String eventId = this.view.collapsed ? "FT03007" : "FT03004";
            String title = "";
            if (columnInfo != null) {
                title = columnInfo.getTitle();
            }

            DataStatisticsHelper.recordOpEventWithBuilder(eventId, EventExtraBuilder.create().setExtra("d_section", title));
            // For the article already playing, handlePlayOrPause is used instead of calling
            // readArticles again.
            if (DocumentUtil.isArticlePlaying(article)) {
                DocumentBroadcastController.getInstance().handlePlayOrPause();
            } else {
                this.view.readArticles(false, article);
            }
        } else {
            UiUtils.showToast(this.view.context, "文章为空");
        }
    }

    @Override
    public final void onTitleClick(ArticleInfo article) {
        if (article == null) {
            UiUtils.showToast(this.view.context, "文章为空");
        } else {
            DefaultUmengEventHelper.recordEvent("homeColumnArticle_detail_click_" + (this.view.contentItem.getColumnInfo() != null ? this.view.contentItem.getColumnInfo().getColumnId() : ""));
            ColumnInfo columnInfo = this.view.contentItem.getColumnInfo();
            String eventId = this.view.collapsed ? "FT03008" : "FT03005";
            String title = "";
            if (columnInfo != null) {
                title = columnInfo.getTitle();
            }

            DataStatisticsHelper.recordOpEventWithBuilder(eventId, EventExtraBuilder.create().setExtra("d_section", title));
            // An article without a content URL cannot be opened, so after the events are recorded
            // only a toast is shown.
            if (StringUtils.isEmpty((CharSequence)article.getContentUrl())) {
                UiUtils.showToast(this.view.context, "文章详情地址为空");
            } else {
                // The readable list and its current position are set on the shared
                // ReadableListManager before the browser is launched.
                ParseResult playlist = this.view.buildPlaylist(article);
                ReadableListManager listManager = ReadableListManager.getInstance();
                listManager.setReadableList(playlist.documents);
                listManager.setCurrent(playlist.current);
                ArticleSource source = ColumnView.resolveArticleType(article);
                // The add-to-document action is shown only when ItemConverter.isEnabled accepts
                // the article. The image URL is the value of ArticleViewUtils.getFirstTag.
                ActivityLauncher.startBrowserActivity(this.view.context, BrowserData.create().setId(article.getArticleId()).setShowTitle(false).setTitle(article.getTitle()).setUrl(article.getContentUrl()).setImageUrl(ArticleViewUtils.getFirstTag(article)).setSource(source).setAddToDocFlag(ItemConverter.isEnabled(article) ? ShowFlag.FLAG_SHOW_WITH_ACTION : ShowFlag.FLAG_NOT_SHOW).setLargeImageDataList(article.getLargeImageDataList()));
            }
        }
    }
}
