/*
 * Listens on the READ event channel and prepares content for the items around the current playlist
 * position. On a readable change or a read start, it takes the items in a window around the
 * current index that are not yet playable and sorts each one under a preparer key. Each group is
 * then passed to that key's preparer through onParaChanged, together with the current index and
 * current item. Four preparers are registered under fixed keys in the constructor. release
 * unregisters from the bus and empties the preparer map.
 */
package com.iflytek.readassistant.business.speech.prepare2;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.event.ReadStartEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadableChangedEvent;
import com.iflytek.readassistant.business.speech.document.readable.ArticleReadable;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.prepare.ArticleContentPrepareHelper;
import com.iflytek.readassistant.business.speech.prepare.DocumentContentPrepareHelper;
import com.iflytek.readassistant.business.speech.prepare.EmptyPrepareListener;
import com.iflytek.readassistant.business.speech.prepare.NovelChapterContentPrepareHelper;
import com.iflytek.readassistant.business.speech.paras.source.ParaChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预请求数据Controller
 *   
 * @Description: 文章预请求数据
 */
public final class ContentPrepareController {

	/**
	 * 文章列表播放器
	 */
	protected DocumentBroadcastController playlist;

	/**
	 * Maps the keys computed in prepareData to their preparers; a group whose key has no entry is
	 * not dispatched.
	 */
	private HashMap<String, ParaChangeListener> preparers = new HashMap<>();

	/**
	 * 构造
	 */
	public ContentPrepareController() {
		preparers.put("default", new EmptyPrepareListener());
		preparers.put("server_article", new ArticleContentPrepareHelper());
		preparers.put("document", new DocumentContentPrepareHelper());
		preparers.put("novel", new NovelChapterContentPrepareHelper());

		playlist = DocumentBroadcastController.getInstance();

		// Registration is what routes READ channel events to onEventBackgroundThread; release
		// undoes it.
		EventBusRegistry.register(this, EventChannel.READ);
	}

	/**
	 * 事件处理
	 */
	public void onEventBackgroundThread(EventBaseParam event) {
		Logger.debug("ContentPrepareController", "onEventBackgroundThread()| event= " + event);

		// ReadableChangedEvent and ReadStartEvent both run the same preparation; any other event
		// is only logged.
		if (event instanceof ReadableChangedEvent) {
			prepareData();
		} else if (event instanceof ReadStartEvent) {
			// 开始朗读时再预请求一遍
			prepareData();
		}
		// 其它的ReadEvent暂无需处理
	}

	/**
	 * 加载待请求合成参数
	 */
	private void prepareData() {

		int currentIndex = playlist.getCurrentIndex();
		Logger.debug("ContentPrepareController", "prepareData()| currentIndex= " + currentIndex);

		List<Readable> list = playlist.getReadableList();
		if (CollectionUtils.isEmpty(list)) {
			Logger.debug("ContentPrepareController", "prepareData()| list is empty");
			return;
		}

		HashMap<String, ArrayList<Readable>> groups = new HashMap<>();

		Readable currentItem = playlist.getCurrentReadable();

		// The window is ten items on each side of the current index, or one when the current item
		// is an ArticleReadable.
		int queryRange = 10;
		if (currentItem instanceof ArticleReadable) {
			queryRange = 1;
		}

		// Example: currentIndex 3 in a list of 8 gives offset max(-7,0)=0 and limit min(13,7)=7,
		// so all 8 items; with range 1 it gives items 2 to 4.
		int offset_index = Math.max(currentIndex - queryRange, 0);
		int limit_index = Math.min(currentIndex + queryRange, list.size() - 1);

		for (int i = offset_index; i <= limit_index; i++) {
			Readable item = list.get(i);
			// Playable items already have their content, so only items that still lack it are
			// grouped.
			if (item.isPlayable())
				continue; // 已经加载过了，跳过
			String key = "default";
			if (item != null) {
				if (item instanceof ArticleReadable) {
					key = "novel";
				} else if (item instanceof CommonReadable) {
					PlayListItem playListitem = ((CommonReadable) item).getPlayListItem();
					String setId = playListitem.getSetId();

					ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo2(playListitem.getMetaData());
					// haveData needs parsed article info with a non-empty article id.
					boolean haveData = articleInfo != null && !StringUtils.isEmpty(articleInfo.getArticleId());

					// canUseRequest needs a server-type source and ItemConverter.isEnabled on the
					// parsed info; server_article is chosen only when both this and haveData hold.
					boolean canUseRequest = ArticleTypeUtil.isServerType(playListitem.getSource())
							&& ItemConverter.isEnabled(articleInfo);

					// Items with a set id are looked up by origin id; a document the server keeps
					// (server id or extra server id) goes to the document preparer.
					if (!StringUtils.isEmpty(setId)) {
						DocumentItem document = DocumentListController.getInstance()
								.getItemById(playListitem.getOriginId());
						// An origin id that is not in the document list falls back to the
						// server_article-or-default choice.
						if (document == null) {
							key = (canUseRequest && haveData) ? "server_article"
									: "default";
						} else {
							String category = document.getExtraServerId();
							// A document with neither a server id nor an extra server id is
							// treated like an unknown one.
							if (StringUtils.isEmpty(document.getServerId())
									&& StringUtils.isEmpty(category)) {
								if (canUseRequest && haveData) {
									key = "server_article";
								} else {
									key = "default";
								}
							} else {
								key = "document";
							}
						}
					} else if (!CommonUtils.isCharSequenceEmpty(playListitem.getTag())) {
						key = "document";
					} else {
						key = (canUseRequest && haveData) ? "server_article"
								: "default";
					}
				} else {
					key = "default";
				}
			}
			// Each group keeps list order, so a preparer receives its items in ascending index
			// order.
			ArrayList<Readable> arrayList = groups.get(key);
			if (arrayList == null) {
				arrayList = new ArrayList<>();
				groups.put(key, arrayList);
			}
			arrayList.add(item);
		}

		// 按类型分发给对应的预请求处理器
		for (Map.Entry<String, ArrayList<Readable>> e : groups.entrySet()) {
			String key = e.getKey();
			// HashMap iteration order is unspecified, so the preparers are called in no fixed
			// order, each with the same index and current item.
			ParaChangeListener newDataListener = preparers.get(key);
			if (newDataListener != null) {
				newDataListener.onParaChanged(currentIndex, e.getValue(), currentItem);
			}
		}
	}
	/**
	 * Afterwards no events arrive and the map is empty.
	 */
	public void release() {
		EventBusRegistry.unregister(this, EventChannel.READ);
		for (ParaChangeListener preparer: preparers.values()) {
		}
		preparers.clear();
	}

}
