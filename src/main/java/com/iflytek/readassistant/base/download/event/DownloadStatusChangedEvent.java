/*
 * Carries one download item and its new status; an optional error code is attached after
 * construction through the setter, and toString renders all three fields for logging.
 */
package com.iflytek.readassistant.base.download.event;

import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.base.download.model.DownloadStatus;

/**
 * 下载event
 * 下载状态变化时触发的event
 */
public final class DownloadStatusChangedEvent extends DownloadEvent {

	private DownloadInfo downloadInfo;
	
	/**
	 * Null unless setErrorCode is called; the constructor never sets it.
	 */
	private String errorCode;

	/** 下载状态 */
	private DownloadStatus status = DownloadStatus.unknown;

	/**
	 * The field default of unknown is always overwritten here, so a null status passed in stays
	 * null.
	 */
	public DownloadStatusChangedEvent(DownloadInfo downloadInfo, DownloadStatus status) {
		this.status = status;
		this.downloadInfo = downloadInfo;
	}
	
	public final DownloadInfo getDownloadInfo() {
		return this.downloadInfo;
	}
	
	public final String getErrorCode() {
		return this.errorCode;
	}
	
	public final void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	
	public final DownloadStatus getStatus() {
		return status;
	}

	@Override
	public final String toString() {
		return "EventDownloadStatusChanged{" +
				"mErrorCode=" + errorCode +
				", mDownloadInfo=" + downloadInfo +
				", mStatus=" + status +
				"}";
	}
	
}
