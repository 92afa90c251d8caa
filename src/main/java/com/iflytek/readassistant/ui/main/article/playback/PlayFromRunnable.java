/*
 * Runnable that hands a prepared readable list, its start index and its read source to
 * DocumentBroadcastController when run; ArticleListPlayUtils posts it to the main handler.
 */
package com.iflytek.readassistant.ui.main.article.playback;

import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;

import java.util.ArrayList;

/**
 * 播放
 */
final class PlayFromRunnable implements Runnable {
	/**
	 * 播放列表
	 */
	final ArrayList items;

	/**
	 * 起始播放的位置
	 */
	final int index;

	/**
	 * 来源
	 */
	final ReadSourceType source;

	PlayFromRunnable(ArrayList items, int index, ReadSourceType source) {
		this.items = items;
		this.index = index;
		this.source = source;
	}

	@Override
	public final void run() {
		DocumentBroadcastController.getInstance().broadcast(items, index, source);
	}
}
