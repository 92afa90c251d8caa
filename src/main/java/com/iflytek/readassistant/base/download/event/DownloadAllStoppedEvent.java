/*
 * Event with no data, signalling that every download item has been paused.
 */
package com.iflytek.readassistant.base.download.event;

/**
 * 下载event
 * 全部下载项被暂停时的event
 */
public final class DownloadAllStoppedEvent extends DownloadEvent {
	
	@Override
	public final String toString() {
		return "EventDownloadAllStopped{}";
	}
	
}
