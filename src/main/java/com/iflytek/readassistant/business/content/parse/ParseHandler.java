/*
 * Runs on the parse thread and orders requests with two message codes. Code 0 stores a new task in
 * the dispatcher's single pending slot, replacing any older one, and starts it if the downloader
 * is idle. Code 1 takes the pending task out and hands it to the downloader with a callback that
 * starts the next one.
 */
package com.iflytek.readassistant.business.content.parse;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.common.core.util.Logger;

/**
 * 运行在解析线程的框架工具，用于管理请求，他会在解析器正在工作时缓存一个解析请求，当没有请求在执行时，
 * 他将立即执行一个解析请求
 */
final class ParseHandler extends Handler {

	/**
	 * 掌管该框架的对象
	 */
	final ContentParseDispatcher dispatcher;
	
	ParseHandler(ContentParseDispatcher domain, Looper looper) {
		super(looper);
		this.dispatcher = domain;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		
		// 【新任务】
		case 0: {
			Logger.debug(
					"ContentParseDispatcher",
					"handleMessage()| >>>>>> msg add, parser.isRequesting= " + dispatcher.parser.isRequesting());
			
			dispatcher.pending = (ParseTask) msg.obj;
			
			// 如果当前没有请求在执行，则立即执行请求
			if (!dispatcher.parser.isRequesting()) {
				// When the downloader is busy, the task just waits, and the running batch's
				// callback posts message 1 later.
				obtainMessage(1).sendToTarget();
			}
		}
		break;

		// [执行任务]
		case 1: {

			Logger.debug("ContentParseDispatcher", "handleMessage()| >>>>>> msg execute");
			
			ParseTask task = dispatcher.pending;
			// Cleared before the download starts, so this run's callback sees only tasks added
			// after it.
			dispatcher.pending = null;
			
			if (task != null) {
				dispatcher.parser.downloadContent2(
						task.items,
						new ParseCallback(dispatcher, task.callback));
			}
			else {
				// A repeated message 1 with nothing pending only logs.
				Logger.debug(
						"ContentParseDispatcher",
						"handleMessage()| execute but param is null");
			}
		}
		break;
		}
	}
}
