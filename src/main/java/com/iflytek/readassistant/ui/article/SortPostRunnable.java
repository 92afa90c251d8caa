/*
 * When run, posts a new DocumentChangeEvent on the DOCUMENT channel; DragSortCallback queues it
 * after a drag changes order values.
 */
package com.iflytek.readassistant.ui.article;

import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

final class SortPostRunnable implements Runnable {
	final DragSortCallback owner;

	SortPostRunnable(DragSortCallback dragSortCallback) {
		owner = dragSortCallback;
	}

	@Override
	public final void run() {
		EventBusRegistry.getEventBus(EventChannel.DOCUMENT).post(new DocumentChangeEvent());
	}
}
