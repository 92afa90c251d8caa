package com.iflytek.common.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.EnumMap;
import java.util.Map;

/**
 * 在 ThreadType 对应的后台线程上处理消息的 Handler；同一 ThreadType 共用一个线程
 */
public abstract class BaseThreadHandler extends Handler {

	private static final Map<ThreadType, HandlerThread> THREADS = new EnumMap<ThreadType, HandlerThread>(ThreadType.class);

	protected BaseThreadHandler(ThreadType type) {
		super(looperOf(type));
	}

	private static Looper looperOf(ThreadType type) {
		synchronized (THREADS) {
			HandlerThread thread = THREADS.get(type);
			if (thread == null || !thread.isAlive()) {
				thread = new HandlerThread(type.getThreadName());
				thread.start();
				THREADS.put(type, thread);
			}
			return thread.getLooper();
		}
	}

	@Override
	public final void handleMessage(Message msg) {
		onHandleMessage(msg);
	}

	protected abstract void onHandleMessage(Message message);
}
