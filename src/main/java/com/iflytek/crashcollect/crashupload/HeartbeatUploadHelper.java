/*
 * Builds a body of the form {"heartbeatlog": [...]} from HeartbeatInfo records, posts it with
 * SimpleLogRequest to UploadUrl, and reports the outcome through UploadListener. An exception
 * while building or starting the request gives code -3. A null result gives 9999. A non-success
 * result gives its status parsed as an int.
 */
package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.baseinfocollect.HeartbeatInfo;
import com.iflytek.crashcollect.crashupload.url.UploadUrl;
import com.iflytek.crashcollect.http.Result;
import com.iflytek.crashcollect.http.SimpleLogRequest;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.collection.CollectionUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeartbeatUploadHelper {

	/**
	 * Keeps the last request started; each upload call replaces it.
	 */
	private SimpleLogRequest request;

	public void upload(final List<HeartbeatInfo> heartBeatLogs,
			final UploadListener listener) {
		// An empty or null list returns silently, and no listener callback follows.
		if (CollectionUtil.isEmpty(heartBeatLogs))
			return;

		try {
			JSONObject jRequest = new JSONObject();
			JSONArray jArray = new JSONArray();
			for (HeartbeatInfo info : heartBeatLogs) {
				jArray.put(info.toJSONObject());
			}

			jRequest.putOpt("heartbeatlog", jArray);
			String data = jRequest.toString();
			Logging.d("HeartbeatUploadHelper", "uploadCrash");
			request = new SimpleLogRequest(UploadUrl.getUrl(), data,
					new HeartbeatResponseListener(this, listener));
			request.startRequest();
		} catch (Exception e) {
			if (Logging.isDebugable()) {
				Logging.e("HeartbeatUploadHelper", "uploadCrash | error", e);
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
			// Status "500" gives 500. A non-numeric status leaves -1 because the parse error is
			// swallowed.
			int errorCode = -1;
			try {
				errorCode = Integer.parseInt(result.getStatus());
			} catch (Exception err) {
			}

			notifyFailed(listener, errorCode, result.getDescInfo());
		}
	}

	private void notifySuccess(final UploadListener listener) {
		Logging.d("HeartbeatUploadHelper", "notifySuccess");
		// A null listener is allowed, and the result is then only logged.
		if (listener != null) {
			listener.onUploadSuccess();
		}
	}

	final void notifyFailed(final UploadListener listener, int errorCode,
			String message) {
		Logging.d("HeartbeatUploadHelper", "notifyFailed");
		if (listener != null) {
			listener.onUploadFailed(errorCode, message);
		}
	}
}
