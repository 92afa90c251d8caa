/*
 * Builds a body of the form {"crashlognew": [...]} from CrashInfo records, sends it with
 * SimpleLogRequest to UploadUrl, and turns the outcome into UploadListener calls. Any exception
 * while building or starting the request reports code -3. A null result reports 9999. A
 * non-success result reports its status parsed as an int.
 */
package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashupload.url.UploadUrl;
import com.iflytek.crashcollect.http.Result;
import com.iflytek.crashcollect.http.SimpleLogRequest;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.collection.CollectionUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashLogUploadHelper {

	/**
	 * Holds the most recently started request. Each upload call replaces it.
	 */
	private SimpleLogRequest request;

	public void upload(final List<CrashInfo> crashInfos,
			final UploadListener listener) {
		Logging.d("CrashLogUploadHelper", "uplaod");
		// An empty or null list returns without notifying the listener at all.
		if (CollectionUtil.isEmpty(crashInfos))
			return;

		try {
			JSONObject jRequest = new JSONObject();
			JSONArray jArray = new JSONArray();
			for (CrashInfo info : crashInfos) {
				jArray.put(info.toJSONObject());
			}

			jRequest.putOpt("crashlognew", jArray);
			String data = jRequest.toString();
			request = new SimpleLogRequest(UploadUrl.getUrl(), data,
					new CrashLogResponseListener(this, listener));

			request.startRequest();
		} catch (Exception e) {
			if (Logging.isDebugable()) {
				Logging.e("CrashLogUploadHelper", "uploadCrash | error", e);
			}

			notifyFailed(listener, -3, "");
		}
	}

	void handleResponse(Result result, final UploadListener listener) {
		if (result == null) {
			notifyFailed(listener, 9999, "内部错误");
			return;
		}

		if (result.isSuccess()) {
			notifySuccess(listener);
		} else {
			// Status "1002" gives 1002. A non-numeric status such as "abc" throws, is swallowed,
			// and leaves -1.
			int errorCode = -1;
			try {
				errorCode = Integer.parseInt(result.getStatus());
			} catch (Exception err) {
			}

			notifyFailed(listener, errorCode, result.getDescInfo());
		}
	}

	private void notifySuccess(final UploadListener listener) {
		Logging.d("CrashLogUploadHelper", "notifySuccess");
		// A null listener is accepted, and the outcome is then only logged.
		if (listener != null) {
			listener.onUploadSuccess();
		}
	}

	final void notifyFailed(final UploadListener listener, int errorCode,
			String message) {
		Logging.d("CrashLogUploadHelper", "notifyFailed");
		if (listener != null) {
			listener.onUploadFailed(errorCode, message);
		}
	}
}
