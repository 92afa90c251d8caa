/*
 * Receives the result of one upload: success or a code with a message.
 */
package com.iflytek.crashcollect.crashupload;

/**
 * 上传结果回调
 */
public interface UploadListener {

	void onUploadSuccess();

	void onUploadFailed(int errorCode, String message);
}
