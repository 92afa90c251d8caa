/*
 * Controls when stored crashes and heartbeats are sent and which request transport is used.
 */
package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.baseinfocollect.HeartbeatInfo;

/**
 * 上传控制
 */
public interface CrashUploader {

	/**
	 * @param forced true时忽略上传频率限制和"只收集不上传"
	 */
	void triggerUpload(boolean forced);

	void setUploadRequest(CrashUpLoadRequest request);

	void sendHeartbeat(HeartbeatInfo info);

	void destroy();
}
