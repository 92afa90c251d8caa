/*
 * Stores every added event as is, without merging, logging each batch under a tag built from the
 * constructor key before the re-sort.
 */
package com.iflytek.statssdk.log.store;

import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.entity.StatEvent;

import java.util.List;

/**
 * Log操作-缓存信息
 *
 */
public final class MemoryLogStore extends AbstractLogStore
{
	// 日志标记
	private String logTag = "LogMemOperate_";

	public MemoryLogStore(String key) {
		this.logTag += key;
	}

	@Override
	public final void add(List<StatEvent> statEvents)
	{
		LogUtil.info(logTag, "collect log : " + statEvents);
		addEntries(statEvents);
	}
}
