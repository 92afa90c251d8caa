/*
 * Callback receiving an upload's result and its interface monitor log.
 */
package com.iflytek.statssdk.upload;

import com.iflytek.statssdk.entity.InterfaceMonitorLog;

/**
 * 上传接口回调
 *
 */
public interface UploadCallback {
	void onResponse(LogResult result, InterfaceMonitorLog monitorLog);
}
