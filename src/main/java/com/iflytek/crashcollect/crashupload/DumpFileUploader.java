/*
 * Uploads every dump entity that DumpDataHelper returns, in one request. It does so only when the
 * UserStrategy upload type for the current network, Wi-Fi or mobile, equals 2. The volatile
 * uploading flag is set just before the request and cleared by DumpUploadListener, so
 * checkAndUpload skips while a request is in flight. After success the sent dumps are deleted
 * through DumpDataHelper. A failure is only logged.
 */
package com.iflytek.crashcollect.crashupload;

import android.content.Context;

import com.iflytek.crashcollect.dump.DumpDataHelper;
import com.iflytek.crashcollect.dump.DumpEntity;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.collection.CollectionUtil;
import com.iflytek.crashcollect.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class DumpFileUploader {
	private final static String TAG = "DumpFileUpload";

	private Context mContext;

	private CrashUpLoadRequest uploadRequest;

	volatile boolean uploading = false;
	
	public DumpFileUploader(Context context) {
		mContext = context;
	}

	public void setUploadRequest(CrashUpLoadRequest uploadRequest) {
		this.uploadRequest = uploadRequest;
	}

	public boolean hasNeedUploadData() {
		if (!isUploadTypeAllowed())
			return false;

		List<DumpEntity> dumps = DumpDataHelper.getDumpEntities(mContext);
		if (CollectionUtil.isEmpty(dumps)) {
			Logging.d(TAG, "hasNeedUploadData | dump entity is empty");
			return false;
		} else {
			return true;
		}
	}

	public void checkAndUpload() {
		if (!isUploadTypeAllowed())
			return;

		if (uploading) {
			Logging.d(TAG, "checkAndUpload | uploading");
			return;
		}

		List<DumpEntity> dumps = DumpDataHelper.getDumpEntities(mContext);
		if (CollectionUtil.isEmpty(dumps)) {
			Logging.d(TAG, "checkAndUpload | dump file is empty");
			return;
		}

		// Copying fixes the set of dumps handed to the request and later deleted at this moment.
		List<DumpEntity> dumpReadyToUpload = new ArrayList<DumpEntity>();
		dumpReadyToUpload.addAll(dumps);

		Logging.d(TAG, "checkAndUpload | start upload dump file");
		// Without a request, uploading stays false and nothing is sent.
		if (uploadRequest != null) {
			uploading = true;
			uploadRequest.uploadDump(dumpReadyToUpload, new DumpUploadListener(
					this, dumpReadyToUpload));
		}
	}

	void handleUploadSuccess(List<DumpEntity> dumps) {
		Logging.d(TAG, "handleUpLoadSuccess");
		if (!CollectionUtil.isEmpty(dumps)) {
			DumpDataHelper.deleteDumpEntities(mContext, dumps);
		}
	}

	final void handleUploadFailed(int errorCode, String message) {
		Logging.d(TAG, "handleUploadFailed | code = " + errorCode + ", info = " + message);
	}
	
	private boolean isUploadTypeAllowed() {
		// On Wi-Fi the Wi-Fi setting is used, otherwise the mobile setting. Only the value 2
		// permits dump upload, so hasNeedUploadData also returns false for any other value.
		int uploadType = NetworkUtil.isWifi(mContext) ? UserStrategy.getUploadTypeByWifi()
				: UserStrategy.getUploadTypeByMobile();

		if (uploadType == 2) {
			return true;
		} else {
			return false;
		}
	}
}
