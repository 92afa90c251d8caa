/*
 * Event with no data, signalling that every download item has been removed.
 */
package com.iflytek.readassistant.base.download.event;

/**
 * 下载event
 * 全部下载项被移除时的event
 */
public final class DownloadAllRemovedEvent extends DownloadEvent {

	@Override
	public final String toString() {
		return "EventDownloadAllRemoved{}";
	}
	
}
