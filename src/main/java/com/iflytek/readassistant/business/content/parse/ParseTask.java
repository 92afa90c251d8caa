/*
 * Keeps one submitted batch together with the caller's callback, so the handler can store it in
 * the pending slot and later pass both to the downloader.
 */
package com.iflytek.readassistant.business.content.parse;

import com.iflytek.common.lib.callback.Callback;

import java.util.List;

/**
 * 请求解析的任务，其中包括待解析的小说项及处理结果
 */
final class ParseTask {

	/**
	 * 待解析的章节项
	 */
	List<ChapterParseItem> items;
	
	/**
	 * 提供给外部去查询解析结果的回调对象
	 */
	Callback<List<ChapterParseItem>> callback;
	
	ParseTask(List<ChapterParseItem> items, Callback<List<ChapterParseItem>> callback) {
		this.items = items;
		this.callback = callback;
	}
}
