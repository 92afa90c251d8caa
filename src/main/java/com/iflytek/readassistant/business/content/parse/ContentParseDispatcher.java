/*
 * Accepts batches of chapter items from any thread and passes them to one handler thread, where a
 * single downloader works on one batch at a time. A new batch overwrites any batch still waiting,
 * so only the newest waiting request is kept, and a replaced batch never reaches its callback. The
 * handler, the pending slot and the downloader are shared with the handler and callback classes of
 * this package.
 */
package com.iflytek.readassistant.business.content.parse;

import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.chapter.NovelContentDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>小说正文内容解析转发器，将所有请求转发给内置的解析器，如果有请求正在队列中等待，
 * 则每次在解析完毕后取出最后一个排期请求作为新的解析请求
 * <p>解析详情见{@link ParseHandler#handleMessage(android.os.Message)}
 */
public final class ContentParseDispatcher {

    /**
     * 真正用于执行解析的工具
     */
    NovelContentDownloader parser = new NovelContentDownloader();

    /**
     * 运行在解析线程上的消息处理器
     */
    Handler handler;

    /**
     * 待执行的解析任务，只保留最后提交的一个
     */
    ParseTask pending;

    /**
     * 创建默认的转发器，并启动解析线程
     */
    public ContentParseDispatcher() {
        // The handler is bound to this thread's looper, so all messages sent to it, and the
        // pending changes they make, run on that thread.
        HandlerThread thread = new HandlerThread("ContentParser");
        thread.start();
        handler = new ParseHandler(this, thread.getLooper());
    }

    /**
     * 【外部调用】创建一个解析请求
     *
     * @param parseItems 将要解析的小说项列表
     * @param callback   解析完成后的回调
     */
    public final void parseContent2(List<ChapterParseItem> parseItems,
                                    final Callback<List<ChapterParseItem>> callback) {
        ParseTask task;

        // 如果参数为空，则直接回调
        if (CollectionUtils.isCollectionEmpty(parseItems)) {
            Logger.debug(
                    "ContentParseDispatcher",
                    "parseContent()| param is null");
            // Empty or null input is reported at once on the caller's thread with code 300006, so
            // callback must not be null here.
            callback.onError("300006", "param is null", 0L);
            return;
        }
        // Copied so later changes to the caller's list do not affect the queued batch.
        parseItems = new ArrayList<>(parseItems);
        Logger.debug(
                "ContentParseDispatcher",
                "parseContent()| parseItemList= " + parseItems);

        // 转发给获取器执行
        task = new ParseTask(parseItems, callback);
        // Message 0 queues the task, and the handler decides whether it runs now or waits.
        handler.obtainMessage(0, task).sendToTarget();
    }
}
