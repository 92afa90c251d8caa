package com.iflytek.readassistant.base.download.event;

/**
 * 下载事件基类定义
 */
public class DownloadEvent {
	
}
