/*
 * Turns a list of articles into playback in two handler steps. playAll posts a PlayAllRunnable on
 * EventBus2's handler, which pulls out the ArticleInfo entries, finds the start position and calls
 * playFrom. playFrom wraps each article in a CommonReadable built from its metadata and play
 * record. It then posts a PlayFromRunnable to the main handler, which passes the list, start index
 * and source to DocumentBroadcastController.
 */
package com.iflytek.readassistant.ui.main.article.playback;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表播放相关的逻辑实现
 */
public final class ArticleListPlayUtils {

	/**
	 * 播放全部文章
	 *
	 * @param data         播放列表
	 * @param article      当前选中的文章
	 * @param readSource   阅读的来源场景
	 * @param sourceParams 阅读来源的其他参数
	 */
	public static void playAll(List<ContentListItem<ContentItem>> data, ArticleInfo article,
            ReadSourceType readSource, ArticleSource sourceParams) {
		// The runnable keeps a reference to the list and reads it only when the handler runs it.
		EventBus2.getHandler().post(new PlayAllRunnable(data, article, readSource, sourceParams));
	}

	/**
	 * 从列表的某篇内容开始播放
	 *
	 * @param dataList     文章列表
	 * @param fromIndex    播放开始的文章位置
	 * @param readSource   阅读的来源场景
	 * @param sourceParams 阅读的来源的其他参数
	 */
	static void playFrom(List<ArticleInfo> dataList, final int fromIndex,
            final ReadSourceType readSource, final ArticleSource sourceParams) {
		// A negative index or a null source stops here with only a debug log, so nothing is queued
		// for playback.
		if (fromIndex < 0 || fromIndex > dataList.size() || readSource == null) {
			Logger.debug("ArticleListPlayUtils", "play()| param not legal, return");
			return;
		}

		final ArrayList readableList = new ArrayList<>();
		// One metadata kind applies to the whole list: server audio when the source is a column
		// type, server TTS otherwise.
		ArticleMeta articleMeta = ArticleTypeUtil.isColumnType(sourceParams)
				? ArticleMeta.SERVER_AUDIO : ArticleMeta.SERVER_TTS;

		// Null articles are skipped, so the readable list can be shorter than dataList.
		for (ArticleInfo articleInfo : dataList) {
			if (articleInfo != null) {
				PlayListItem item = ArticleDataHelper.buildPlayRecord(
						MetaDataUtils.generateMetaData2(articleInfo, articleMeta), sourceParams);
				CommonReadable readable = new CommonReadable(item);
				readableList.add(readable);
			}
		}

		// 在主线程中开始播放
		MainHandler.getMainHandler().post(new PlayFromRunnable(readableList, fromIndex, readSource));
	}
}
