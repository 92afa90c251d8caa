/*
 * Picks the articles out of a mixed content list and starts playback from the selected one. run
 * keeps the rows of type 0 whose data yields an ArticleInfo and stops if none remain. It then
 * finds the selected article's position and passes the list to ArticleListPlayUtils.playFrom.
 */
package com.iflytek.readassistant.ui.main.article.playback;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放全部
 */
final class PlayAllRunnable implements Runnable {

	/**
	 * 列表数据
	 */
	final List<ContentListItem<ContentItem>> items;

	/**
	 * 当前选中的文章
	 */
	final ArticleInfo article;

	/**
	 * 来源
	 */
	final ReadSourceType source;

	/**
	 * 来源类型
	 */
	final ArticleSource playParams;

	PlayAllRunnable(List<ContentListItem<ContentItem>> items, ArticleInfo article, ReadSourceType source, ArticleSource playParams) {
		this.items = items;
		this.article = article;
		this.source = source;
		this.playParams = playParams;
	}

	@Override
	public final void run() {
		if (items == null) {
			return;
		}

        ArrayList<ArticleInfo> articleList = new ArrayList<>();
        for (ContentListItem<ContentItem> item : items) {
            // Only type 0 rows with data and an ArticleInfo are kept, so other row types never
            // enter the play list.
            if (item.type == 0 && item.data != null) {
                ArticleInfo articleInfo = item.data.getArticleInfo();
                if (articleInfo != null) {
                    articleList.add(articleInfo);
                }
            }
        }

        if (articleList.size() == 0) {
            Logger.debug("ArticleListPlayUtils", "playList()| no content to play, return");
            return;
        }

        // 获取选中的位置
        int fromIndex = 0;
        for (int i = 0; i < articleList.size(); i++) {
            // Articles are matched by reference, so an equal but separate ArticleInfo is not found
            // and playback starts from index 0.
            if (this.article == articleList.get(i)) {
                fromIndex = i;
                break;
            }
        }
        ArticleListPlayUtils.playFrom(articleList, fromIndex, source, playParams);
	}
}
