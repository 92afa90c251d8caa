/*
 * Adapts the HTTP callback of a crash log request to UploadListener. A response goes to
 * CrashLogUploadHelper.handleResponse for its status check. A transport error is reported as a
 * failure with the HTTP error code and an empty message.
 */
package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.http.HttpCallback;
import com.iflytek.crashcollect.http.Result;
import com.iflytek.crashcollect.util.Logging;

class CrashLogResponseListener implements HttpCallback<Result> {
	final CrashLogUploadHelper uploader;
	final UploadListener listener;

	CrashLogResponseListener(CrashLogUploadHelper uploader,
			UploadListener listener) {
		this.uploader = uploader;
		this.listener = listener;
	}

	@Override
	public void onResponse(Result result) {
		Logging.d("CrashLogUploadHelper", "uploadCrash.onResponse");
		uploader.handleResponse(result, listener);
	}

	@Override
	public void onErrorResponse(int responseErrorCode) {
		Logging.d("CrashLogUploadHelper", "uploadCrash.onErrorResponse");
		uploader.notifyFailed(listener, responseErrorCode, "");
	}
}
