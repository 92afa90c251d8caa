/*
 * Picks the upload controller for this process. Only a process allowed to upload by UserStrategy
 * gets a working scheduler.
 */
package com.iflytek.crashcollect.crashupload;

import android.content.Context;
import android.os.Handler;

import com.iflytek.crashcollect.crashdata.CrashDataManager;
import com.iflytek.crashcollect.userstrategy.UserStrategy;

/**
 * 负责上传的进程使用 {@link UploadScheduler}，其他进程不上传
 */
public class CrashUploaderFactory {

	public static CrashUploader create(Context context, CrashDataManager dataManager, Handler handler) {
		// Other processes get an uploader that sends nothing. Their crashes wait in cache files
		// for the uploading process.
		if (UserStrategy.isEnableUpload()) {
			return new UploadScheduler(context, dataManager, handler);
		}
		return new NoOpUploadController();
	}
}
