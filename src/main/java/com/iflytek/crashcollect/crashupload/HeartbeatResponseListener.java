/*
 * Adapts the HTTP callback of a heartbeat request to UploadListener. A response goes to
 * HeartbeatUploadHelper.handleResponse for its status check. A transport error becomes a failure
 * with the HTTP error code and an empty message.
 */
package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.http.HttpCallback;
import com.iflytek.crashcollect.http.Result;
import com.iflytek.crashcollect.util.Logging;

class HeartbeatResponseListener implements HttpCallback<Result> {
	final HeartbeatUploadHelper uploader;
	final UploadListener listener;

	HeartbeatResponseListener(HeartbeatUploadHelper uploader,
			UploadListener listener) {
		this.uploader = uploader;
		this.listener = listener;
	}

	@Override
	public void onResponse(Result result) {
		Logging.d("HeartbeatUploadHelper", "uploadCrash.onResponse");
		uploader.handleResponse(result, listener);
	}

	@Override
	public void onErrorResponse(int responseErrorCode) {
		Logging.d("HeartbeatUploadHelper", "uploadCrash.onErrorResponse");
		uploader.notifyFailed(listener, responseErrorCode, "");
	}
}
