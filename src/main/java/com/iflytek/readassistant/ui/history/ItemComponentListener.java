/*
 * Routes clicks from one history row, by the clicked view's id, to one of three actions: opening
 * the article in the browser page, toggling playback, or, behind a login check, adding or removing
 * the item from the list. Each instance is bound to the adapter and to the row position it was
 * made for. That position is the start index for the browser's readable list and for broadcasting.
 * Both come from the adapter's current documents, so they line up only while that list matches the
 * one the row was built from.
 */
package com.iflytek.readassistant.ui.history;

import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentItemClickListener;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.usersession.LoginGuard;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.ReadableListManager;
import com.iflytek.readassistant.ui.browser.ShowFlag;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;

import java.util.List;

/**
 * item点击事件的监听。
 */
final class ItemComponentListener implements ContentItemClickListener {
	final ReadHistoryAdapter adapter;
	/**
	 * Fixed at creation; the adapter makes a new listener on every bind, so a recycled row always
	 * carries its current position.
	 */
	private int position;
	
	public ItemComponentListener(ReadHistoryAdapter adapter, int position){
		super();
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onComponentClicked(View view, int componentId, Object itemData, Object additionalData) {
		PlayListItem playListItem = (PlayListItem) itemData;
		// Only ReadHistoryItemView rows are handled, because the play and add-to-list actions
		// update that view's state; any other view is logged and ignored.
		if(!(view instanceof ReadHistoryItemView)){
			Logger.debug("ReadHistoryContentAdapter","onComponentClicked()| not history view, do nothing");
			return;
		}
		
		ReadHistoryItemView itemView = (ReadHistoryItemView)view;
		//根据具体的控件做相应的处理
		switch(componentId){
		case R.id.layout_root:
			handleItemClick(playListItem);
			break;
		// Ids other than these three cases fall through with no action.
		case R.id.layout_play_controller:
			// 播放图标
			handlePlayClick(playListItem, itemView);
			break;
		// The toggle is wrapped in AddToListTask and handed to LoginGuard, which calls back
		// through its onComplete method.
		case R.id.btn_add_to_list:
			// 加入/移出听单，在回调中处理
			LoginGuard.checkLogin(new AddToListTask(this, playListItem, itemView));
			break;
		}
	}
	
	/**
	 * 最近播报 -- 文章区域，点击事件。
	 * @param playListItem
	 */
	private void handleItemClick(PlayListItem playListItem) {
		if (null == playListItem) {
			Logger.debug("ReadHistoryContentAdapter", "handleItemClick()| playListItem is null");
			return;
		}
		//埋点统计
		DataStatisticsHelper.recordOpEvent("FT01009");
		//设置读的列表并启动页面
		ReadableListManager readableListManager = ReadableListManager.getInstance();
		// The browser page gets the whole history as readables, positioned at this row; tapping
		// the third row sets index 2.
		readableListManager.setReadableList(adapter.getReadableList());
		readableListManager.setIndex(position);

		ArticleSource source = playListItem.getSource();
		MetaData metaData = playListItem.getMetaData();
		// Article info may be null, and each field read from it then falls back to null. The
		// add-to-document action is shown only when ItemConverter enables the extracted info.
		ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo2(metaData);
		BrowserData browserData = BrowserData.create().setId(null != articleInfo ? articleInfo.getArticleId() : null)// 找到文章ID
                .setAddToDocFlag(ItemConverter.isEnabled(MetaDataUtils.extractArticleInfo2(metaData)) ? ShowFlag.FLAG_SHOW_WITH_ACTION : ShowFlag.FLAG_NOT_SHOW)
                .setContent(MetaDataUpdateHelper.getInstance().getContent2(metaData.getOriginId())).setShowTitle(false)
                .setSource(source).setSubscribeName(null != articleInfo ? articleInfo.getSubscribeName() : null)// 找到订阅名称
                .setSourceName(null!= articleInfo ? articleInfo.getSourceName() : null)// 找到源站名称
                .setTitle(metaData.getTitle())// 找到文章标题
                .setUrl(metaData.getContentUrl())// 设置文章链接
                .setImageUrl(ArticleViewUtils.getFirstTag(articleInfo))
                		.setLargeImageDataList(null != articleInfo ? articleInfo.getLargeImageDataList()
                        : null);// 文章大图列表
		ActivityLauncher.startBrowserActivity(adapter.context, browserData); // 启动页面
	}
	
	/**
	 * 处理最近播报的播放按钮。渲染state界面。
	 * @param playListItem 待处理的文档
	 * @param itemView 待渲染的界面
	 */
	private void handlePlayClick(PlayListItem playListItem, ReadHistoryItemView itemView) {
		// 埋点统计
		DataStatisticsHelper.recordOpEvent("FT01008");
		DocumentBroadcastController broadcastController = DocumentBroadcastController
				.getInstance();
		// 获取当前项的播报状态
		boolean isItemPlaying = DocumentUtil.isItemPlaying(playListItem);
		// If this item is already the current one, the controller's play/pause toggle is used
		// instead of starting a new broadcast.
		if (isItemPlaying) {
			broadcastController.handlePlayOrPause();
		} else {
			// A new broadcast needs a network connection or an offline copy of the current
			// document; without either, only a toast is shown.
			if (!NetworkUtils.isNetworkAvailable()
					&& !OfflineResUtils.isCurrentDocOffline()) {
				UiUtils.showToast(adapter.context, "网络未连接");
			} else {
				List<Readable> sreadables = adapter.getReadableList();
				if (null != sreadables && !sreadables.isEmpty()) {
					// Broadcasting starts at this row's position within the full history and is
					// tagged as a history source.
					broadcastController.broadcast(sreadables, position, ReadSourceType.HISTORY_DOC);
				} else {
					Logger.debug("ReadHistoryContentAdapter", "handlePlayClick()| readableList is null");
				}
			}
		}
		// 渲染界面
		itemView.showPlayState(ReadHistoryAdapter.getPlayState(playListItem));
	}

}
