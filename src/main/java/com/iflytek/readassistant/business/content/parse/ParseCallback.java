/*
 * Receives the downloader's outcome for one batch on behalf of one caller. If another batch is
 * waiting in the dispatcher's pending slot, it posts message 1 to start that batch and does not
 * deliver this outcome. Otherwise it forwards the error or result to the caller's callback when
 * one was given. Together with the handler's idle check, this is what starts the next waiting
 * batch.
 */
package com.iflytek.readassistant.business.content.parse;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.lib.callback.CallbackAdapter;
import com.iflytek.common.core.util.Logger;

import java.util.List;

/**
 * 小说正文解析的回调，他会在解析完成后检查是否有下一个请求存在并执行
 */
final class ParseCallback extends CallbackAdapter {

	/**
	 * 掌管解析框架的对象
	 */
	final ContentParseDispatcher dispatcher;

	/**
	 * 外部提交请求时传入的回调
	 */
	private Callback<List<ChapterParseItem>> callback;
	
	public ParseCallback(ContentParseDispatcher dispatcher,
                  Callback<List<ChapterParseItem>> callback) {
		this.dispatcher = dispatcher;
		this.callback = callback;
	}

	@Override
	public final void onError(
            String errorCode,
            String errorDesc,
            long sid) {

		Logger.debug("ContentParseDispatcher", "onError()| errorCode= " + errorCode
				+ " errorDesc= " + errorDesc);
		
		// 如果有更多请求需要执行
		if (dispatcher.pending != null) {
			// In this branch the finished batch's error is not passed to its caller.
			dispatcher.handler.obtainMessage(1).sendToTarget();
		}
		
		// 已经没有更多请求
		else {
			Logger.debug(
					"ContentParseDispatcher",
					"onError()| has no more param to execute");
			
			if (callback != null) {
				callback.onError(
						errorCode,
						errorDesc,
						sid);
			}
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object result, long sid) {
		// Unchecked cast: a result that is not a list throws ClassCastException here.
		List<ChapterParseItem> parseItems = (List<ChapterParseItem>) result;

		Logger.debug(
				"ContentParseDispatcher",
				"onResult()| parseItemList= " + parseItems);
		
		// 如果有更多请求需要执行
		if (dispatcher.pending != null) {
			// As in onError, starting the next batch takes priority over delivering this result.
			dispatcher.handler.obtainMessage(1).sendToTarget();
		}
		
		// 已经没有更多请求
		else {
			Logger.debug(
					"ContentParseDispatcher",
					"onResult()| has no more param to execute");
			
			if (callback != null) {
				callback.onResult(
						parseItems,
						sid);
			}
		}
	}
}
