/*
 * Play-all handler for the article list. A click needs a network connection unless the current
 * document is offline, and shows a toast otherwise. It asks the adapter for the readable list from
 * the stored position and timestamp, and stops with a debug log if that list is null or empty. It
 * records a statistics event for the home subscribe and subscribe detail scenes. Finally it
 * broadcasts from the first readable with the FEED_ARTICLE_ALL source.
 */
package com.iflytek.readassistant.ui.main.article.view;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;
import com.iflytek.readassistant.ui.main.article.view.item.OnPlayClickListener;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;

import java.util.List;

/**
 * 播放全部文章
 */
final class PlayAllAction implements OnPlayClickListener {
	final ColumnHotArticleContentAdapter owner;
	int position;
	long timestamp;

	/**
	 * position and timestamp are captured here and passed unchanged to getReadableList() on each
	 * click.
	 */
	public PlayAllAction(final ColumnHotArticleContentAdapter owner, int position, long timestamp) {
		this.owner = owner;
		this.position = position;
		this.timestamp = timestamp;
	}

	@Override
	public final void onPlayClick() {
		// 若当前并无网络（本地离线文章播放可用）
		if (!NetworkUtils.isNetworkAvailable() && !OfflineResUtils.isCurrentDocOffline()) {
			UiUtils.showToast(owner.context, "网络未连接");
			return;
		}

		// 构建可播放的文章列表
		List readableList = owner.getReadableList(
				position, true, timestamp);
		if (readableList == null || readableList.isEmpty()) {
			Logger.debug("ColumnHotArticleContentAdapter", "onClickPlayAll()| readableList is null");
			return;
		}

		// 来自全部的点击播放埋点上报
		if (owner.category == ArticleScene.home_subscribe) {
			// Each of these two scenes reports its own event code; other scenes report nothing.
			DataStatisticsHelper.recordOpEvent("FT02010");
		}
		if (owner.category == ArticleScene.subscribe_detail) {
			DataStatisticsHelper.recordOpEvent("FT07004");
		}

		// 开始播放
		DocumentBroadcastController.getInstance().broadcast(readableList, 0, ReadSourceType.FEED_ARTICLE_ALL);
	}
}
