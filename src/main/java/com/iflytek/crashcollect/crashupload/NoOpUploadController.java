/*
 * Implements CrashUploader with methods that only log. No upload is scheduled, the request is not
 * stored, heartbeats are dropped, and destroy releases nothing.
 */
package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.baseinfocollect.HeartbeatInfo;
import com.iflytek.crashcollect.util.Logging;

public class NoOpUploadController implements CrashUploader {

	@Override
	public void triggerUpload(boolean forced) {
		Logging.d("NonCrashUpload", "triggerUpload");
	}

	@Override
	public void setUploadRequest(CrashUpLoadRequest request) {
		Logging.d("NonCrashUpload", "setCrashUpLoadRequest");
	}

	@Override
	public void sendHeartbeat(HeartbeatInfo stat) {
		Logging.d("NonCrashUpload", "sendHeartbeat");
	}

	@Override
	public void destroy() {
		Logging.d("NonCrashUpload", "destory");
	}
}
