/*
 * Sends stored crash records in batches. checkAndUpload requires a request, no batch in flight and
 * strategy permission, then reads unuploaded entities, shrinks them to CrashInfo and passes them
 * to the upload request. The volatile uploading flag is set in uploadCrashes and cleared by
 * CrashDataUploadListener, which keeps one batch in flight at a time. On success every sent entity
 * gets state 1 and is saved, and the serialized length is recorded with the strategy as upload
 * traffic.
 */
package com.iflytek.crashcollect.crashupload;

import android.content.Context;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashdata.CrashDataManager;
import com.iflytek.crashcollect.crashdata.CrashEntity;
import com.iflytek.crashcollect.crashupload.shrink.ShrinkFactory;
import com.iflytek.crashcollect.crashupload.strategy.StrategyFactory;
import com.iflytek.crashcollect.notifier.BugNotifier;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.collection.CollectionUtil;
import com.iflytek.crashcollect.util.string.StringUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class CrashDataUploader {
	private final static String TAG = "CrashDataUpload";

	/**
	 * Upper bound on entities fetched per batch.
	 */
	private final int batchSize = 10;

	private CrashDataManager mCrashDataManager;

	/**
	 * Volatile so that the reset done in CrashDataUploadListener is visible to later
	 * checkAndUpload calls on any thread.
	 */
	volatile boolean uploading;

	private CrashUpLoadRequest uploadRequest;

	private Context mContext;

	public CrashDataUploader(Context context, CrashDataManager dataManager) {
		mContext = context;
		mCrashDataManager = dataManager;
	}

	public void setUploadRequest(CrashUpLoadRequest uploadRequest) {
		this.uploadRequest = uploadRequest;
	}

	public void checkAndUpload() {
		if (uploadRequest == null) {
			Logging.d(TAG, "upload | crashUpLoadRequest is null");
			return;
		}

		if (uploading) {
			Logging.d(TAG, "checkAndUpload | it's uploading!");
			return;
		}

		if (!StrategyFactory.get(mContext).isUploadAllowed()) {
			Logging.d(TAG, "checkAndUpload | it's not fit strategory");
			return;
		}

		List<CrashEntity> dataReadyToUpload = mCrashDataManager
				.getUnUploadCrashs(batchSize);
		if (CollectionUtil.isEmpty(dataReadyToUpload)) {
			Logging.d(TAG, "checkAndUpload | upload data is null");
			return;
		}

		Logging.d(TAG, "checkAndUpload | shrinkDatas!");
		// The shrunk CrashInfo list is what gets sent. The original entities are kept so they can
		// be marked after success.
		List<CrashInfo> datasShrinked = ShrinkFactory.create(mContext).shrink(
				dataReadyToUpload);

		uploadCrashes(dataReadyToUpload, datasShrinked);
	}

	private void uploadCrashes(List<CrashEntity> dataReadyToUpload,
			List<CrashInfo> datasShrinked) {
		Logging.d(TAG, "checkAndUploadImpl | uploading");
		uploading = true;

		JSONArray jArray = new JSONArray();
		String uid = UserStrategy.getUid();
		for (CrashInfo info : datasShrinked) {
			// fill in the current uid for entries that have none
			if (StringUtils.isEmpty(info.uid)) {
				info.uid = uid;
			}
			jArray.put(info.toJSONObject());
		}
		// The character count of this filled-in array is what is later recorded as traffic. It is
		// not the size of the request body the upload request builds.
		int length = jArray.toString().length();
		// Start of the timing reported by reportUploadEvent in either outcome.
		final long startTime = System.currentTimeMillis();
		uploadRequest.uploadCrash(datasShrinked, new CrashDataUploadListener(
				this, startTime, dataReadyToUpload, length));
	}

	public boolean hasNeedUploadData() {
		int totalCount = mCrashDataManager.getUnUploadCount();
		Logging.d(TAG, "hasNeedUploadData | totalCount = " + totalCount);
		// A count of zero or less, for example -1, means there is nothing to upload.
		if (totalCount == 0 || totalCount < 0) {
			return false;
		}

		return true;
	}

	void handleUploadSuccess(List<CrashEntity> dataUpload, int length) {
		Logging.d(TAG, "handleUplaodSuccess");
		if (CollectionUtil.isEmpty(dataUpload))
			return;

		Logging.d(TAG, "handleUplaodSuccess | upload length = " + length);

		// Every entity in the batch gets state 1 and is written back through the data manager one
		// at a time.
		for (CrashEntity crashEntity : dataUpload) {
			crashEntity.state = 1;
			mCrashDataManager.update(crashEntity);
		}

		// 校正实际上传流量
		StrategyFactory.get(mContext).recordUpload(length);
	}

	void handleUploadFailed(int errorCode, String message) {
		Logging.d(TAG, "handleUploadFailed");
	}

	/**
	 * Duration is milliseconds between the batch start and the callback. For example, a start at
	 * 1000 and a callback at 1450 report "450". The result is sent as "true" or "false".
	 */
	void reportUploadEvent(long timestampe, boolean isSuccess) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("duration", String.valueOf(System.currentTimeMillis()
				- timestampe));
		params.put("upload_result", String.valueOf(isSuccess));
		BugNotifier
				.onEvent(mContext, "event_crash_upload", params);
	}
}
