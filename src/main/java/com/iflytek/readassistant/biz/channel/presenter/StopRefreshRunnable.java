/*
 * Posted when pull-down finds no network. It calls startLoadMore on articleCache, and skips the
 * call once release has cleared it.
 */
package com.iflytek.readassistant.biz.channel.presenter;

/**
 * 停止刷新
 *
 */
final class StopRefreshRunnable implements Runnable {
	final ChannelLoadListener listener;

	StopRefreshRunnable(ChannelLoadListener listener) {
		this.listener = listener;
	}
	@Override
	public final void run() {
		//修改缓存状态
		if (null != listener.presenter.articleCache) {
			listener.presenter.articleCache.startLoadMore();
		}
	}
}
