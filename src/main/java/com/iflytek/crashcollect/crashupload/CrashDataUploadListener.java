/*
 * Callback for one crash batch. It carries the batch start time, the entities sent and the
 * serialized length, so CrashDataUploader can finish its bookkeeping when the request completes.
 * Both outcomes clear the uploader's uploading flag first, then report the timing event, then pass
 * the result on.
 */
package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.util.Logging;

import java.util.List;

class CrashDataUploadListener implements UploadListener {
	final CrashDataUploader uploader;
	final long startTime;
	final List crashes;
	final int uploadLength;

	CrashDataUploadListener(CrashDataUploader uploader, long startTime,
			List crashes, int uploadLength) {
		this.uploader = uploader;
		this.startTime = startTime;
		this.crashes = crashes;
		this.uploadLength = uploadLength;
	}

	@Override
	public void onUploadSuccess() {
		Logging.d("CrashDataUpload",
				"checkAndUploadImpl.onUploadSuccess");
		// The flag is reset before success handling, so a new checkAndUpload can begin while
		// entities are still being marked.
		uploader.uploading = false;
		uploader.reportUploadEvent(startTime, true);
		uploader.handleUploadSuccess(crashes, uploadLength);
	}

	@Override
	public void onUploadFailed(int errorCode, String message) {
		Logging.d("CrashDataUpload",
				"checkAndUploadImpl.onUploadFailed | code = "
						+ errorCode + ", info = " + message);
		uploader.uploading = false;
		uploader.reportUploadEvent(startTime, false);
		uploader.handleUploadFailed(errorCode, message);
	}
}
