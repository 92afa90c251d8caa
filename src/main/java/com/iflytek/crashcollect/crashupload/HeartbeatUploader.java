/*
 * Sends one heartbeat at a time through the request set by setUploadRequest. Results are only
 * logged, with no retry or stored state.
 */
package com.iflytek.crashcollect.crashupload;

import android.content.Context;

import com.iflytek.crashcollect.baseinfocollect.HeartbeatInfo;
import com.iflytek.crashcollect.util.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传心跳
 */
public class HeartbeatUploader {
	private final static String TAG = "HeartbeatUpload";

	private CrashUpLoadRequest uploadRequest;

	public HeartbeatUploader(Context context) {
	}

	public void setUploadRequest(CrashUpLoadRequest uploadRequest) {
		this.uploadRequest = uploadRequest;
	}

	public void upload(HeartbeatInfo info) {
		// Nothing is sent until setUploadRequest has supplied a transport.
		if (uploadRequest == null || info == null) {
			Logging.d(TAG, "upload | request or heartbeat is null");
			return;
		}
		List<HeartbeatInfo> list = new ArrayList<HeartbeatInfo>();
		list.add(info);
		// The heartbeat is wrapped in a one-item list because the request API takes lists.
		uploadRequest.uploadLog(list, new UploadListener() {
			@Override
			public void onUploadSuccess() {
				Logging.d(TAG, "upload | success");
			}

			@Override
			public void onUploadFailed(int errorCode, String message) {
				Logging.d(TAG, "upload | failed, code = " + errorCode + ", info = " + message);
			}
		});
	}
}
