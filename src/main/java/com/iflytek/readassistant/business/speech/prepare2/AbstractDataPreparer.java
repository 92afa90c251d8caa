/*
 * Base for preparers that take a window of playlist items, queue them in a type-specific cache and
 * start one load whose outcome goes to PrepareResultCallback. Subclasses supply the cache, a log
 * tag, and how a result matches a Readable and is written into it. requestingIndex records the
 * position of the load in flight, or -1 when there is none. A repeat call for that same position
 * is dropped until the callback clears it.
 */
package com.iflytek.readassistant.business.speech.prepare2;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.paras.source.ParaChangeListener;
import com.iflytek.readassistant.business.speech.paras.source.ParaSource;

import java.util.List;

/**
 * 预请求数据的抽象实现，主要维护请求状态
 *   
 * @Description: 文章预请求数据
 */
public abstract class AbstractDataPreparer<RETDATA>
		implements ParaChangeListener {

	/**
	 * 当前朗读条目
	 */
	Readable currentItem;
	/**
	 * 缓存对象
	 */
	private ParaSource<RETDATA> cache;

	/**
	 * Package-private so PrepareResultCallback can reset it to -1 when its own request ends.
	 */
	int requestingIndex;
	
	/**
	 * 构造
	 */
	protected AbstractDataPreparer() {
		requestingIndex = -1;
		cache = createCache();
	}

	protected abstract String getLogTag();

	protected abstract ParaSource<RETDATA> createCache();

	@Override
	public final void onParaChanged(int position, List<Readable> itemList, Readable currentItem) {
		Logger.debug(getLogTag(), "prepareData()| mRequestingIndex= " + requestingIndex + " currentIndex= " + position);

		// Stored before the early returns so the callback can compare it with the item playing
		// when results arrive.
		this.currentItem = currentItem;

		if (CollectionUtils.isEmpty(itemList)) {
			Logger.debug(getLogTag(), "prepareData()| list is empty");
			return;
		}

		// A second change at the same position while its load is pending is ignored, so the same
		// items are not requested twice.
		if (requestingIndex == position) {
			Logger.debug(getLogTag(), "prepareData()| requesting, do nothing");
			return;
		}
		requestingIndex = position;
		for (Readable readable : itemList) {
			cache.addPara(readable);
		}
		// Nothing left to fetch, so the marker is cleared and the next change at this position is
		// not dropped.
		if (!cache.hasPendingIds()) {
			requestingIndex = -1;
			return;
		}
		// Only a load that includes the current item may later post a read event.
		boolean notifyEvent = cache.containsPara(currentItem);
		cache.loadParas(new PrepareResultCallback(this, notifyEvent, requestingIndex));
	}

	protected abstract boolean isReadableMatch(Readable readable, RETDATA result);

	protected abstract void writeContent(Readable readable, RETDATA result); 
	
}
