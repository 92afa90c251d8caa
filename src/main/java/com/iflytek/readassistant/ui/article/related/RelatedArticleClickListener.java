/*
 * Handles a tap on one related-article row. It logs a statistics event with the row index, article
 * id and title. It then turns every card that carries an article into a CommonReadable over a play
 * record built with server-TTS metadata and the related_article source. It hands that list and the
 * tapped position to the shared ReadableListManager and opens the tapped article in the browser.
 */
package com.iflytek.readassistant.ui.article.related;

import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.ReadableListManager;
import com.iflytek.readassistant.ui.browser.ShowFlag;

import java.util.ArrayList;
import java.util.List;

final class RelatedArticleClickListener implements View.OnClickListener {
    final RelatedArticleView articleView;

    /**
     * The row's index within cards, as assigned by RelatedArticleView.bindCards.
     */
    final int position;

    final ArticleInfo articleInfo;

    /**
     * The full card list, shared by every row's listener and cast to ContentItem when the play
     * list is built.
     */
    final List cards;

    RelatedArticleClickListener(RelatedArticleView articleView, int position, ArticleInfo articleInfo, List cards) {
        this.articleView = articleView;
        this.position = position;
        this.articleInfo = articleInfo;
        this.cards = cards;
    }

    @Override
    public final void onClick(View view) {
        EventExtraBuilder eventExtraBuilder = EventExtraBuilder.create();
        // The index is sent as a string, for example position 2 becomes "2".
        eventExtraBuilder.setExtra("d_index", position + "");
        eventExtraBuilder.setExtra("d_articleid", articleInfo.getArticleId());
        eventExtraBuilder.setExtra("d_title", articleInfo.getTitle());
        DataStatisticsHelper.recordOpEventWithParams("FT03039", eventExtraBuilder.getExtras());
        ArticleSource articleSource = ArticleSource.related_article;
        ArticleMeta articleMeta = ArticleMeta.SERVER_TTS;
        ArrayList<Readable> readables = new ArrayList<>();
        // Null cards, and cards whose article is null, add nothing to the list.
        for (ContentItem contentItem : (List<ContentItem>)cards) {
            ArticleInfo articleInfo = null;
            if (contentItem != null)
                articleInfo = contentItem.getArticleInfo();
            if (articleInfo != null) {
                PlayListItem playListItem = ArticleDataHelper.buildPlayRecord(MetaDataUtils.generateMetaData2(articleInfo, articleMeta), articleSource);
                readables.add(new CommonReadable(playListItem));
            }
        }
        // The list and index are stored in the singleton before the browser is started.
        ReadableListManager readableListManager = ReadableListManager.getInstance();
        readableListManager.setReadableList(readables);
        readableListManager.setIndex(position);
        // this.articleInfo is the field, the tapped article, not the loop variable of the same
        // name above.
        ActivityLauncher.startBrowserActivity(this.articleView.getContext(),
                BrowserData.fromArticleData(this.articleInfo, articleSource, ShowFlag.FLAG_SHOW_WITH_ACTION));
    }
}
