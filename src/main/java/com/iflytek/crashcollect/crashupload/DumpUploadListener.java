/*
 * Callback for one dump upload. It hands the dump list or the error to DumpFileUploader and clears
 * the uploading flag only afterwards, so on success the flag stays set until deletion has
 * finished.
 */
package com.iflytek.crashcollect.crashupload;

import java.util.List;

class DumpUploadListener implements UploadListener {
	final DumpFileUploader uploader;
	final List dumps;

	DumpUploadListener(DumpFileUploader uploader, List dump) {
		this.uploader = uploader;
		this.dumps = dump;
	}

	@Override
	public void onUploadSuccess() {
		uploader.handleUploadSuccess(dumps);
		uploader.uploading = false;
	}

	@Override
	public void onUploadFailed(int errorCode, String message) {
		uploader.handleUploadFailed(errorCode, message);
		uploader.uploading = false;
	}
}
