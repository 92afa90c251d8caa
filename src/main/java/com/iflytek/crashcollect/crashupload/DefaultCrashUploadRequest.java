/*
 * The built-in transport. Crash lists and heartbeats are passed to helper classes, and dump files
 * are sent here in a single JSON request. Each dump's metadata is joined with its file bytes
 * encoded as Base64. The server reply goes through CrashLogResponseListener, which uses the crash
 * helper to report the result to the caller's listener.
 */
package com.iflytek.crashcollect.crashupload;

import android.util.Base64;

import com.iflytek.crashcollect.baseinfocollect.HeartbeatInfo;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashupload.url.UploadUrl;
import com.iflytek.crashcollect.dump.DumpEntity;
import com.iflytek.crashcollect.http.SimpleLogRequest;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.collection.CollectionUtil;
import com.iflytek.crashcollect.util.file.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 默认上传请求：崩溃、心跳和dump文件都发到 {@link UploadUrl} 的日志服务器
 */
public class DefaultCrashUploadRequest implements CrashUpLoadRequest {

	/**
	 * Besides crash uploads, this helper also handles dump responses and failure reports.
	 */
	private final CrashLogUploadHelper crashLogUploadHelper = new CrashLogUploadHelper();

	private final HeartbeatUploadHelper heartbeatUploadHelper = new HeartbeatUploadHelper();

	@Override
	public void uploadCrash(List<CrashInfo> crashInfos, UploadListener listener) {
		crashLogUploadHelper.upload(crashInfos, listener);
	}

	@Override
	public void uploadLog(List<HeartbeatInfo> heartbeats, UploadListener listener) {
		heartbeatUploadHelper.upload(heartbeats, listener);
	}

	/**
	 * 以 {"dumplog": [...]} 发送，每项为DumpEntity的JSON加上Base64编码的文件内容("content")
	 */
	@Override
	public void uploadDump(List<DumpEntity> dumps, UploadListener listener) {
		// An empty list sends no request, and the listener is not called.
		if (CollectionUtil.isEmpty(dumps))
			return;

		try {
			JSONArray jArray = new JSONArray();
			for (DumpEntity dump : dumps) {
				JSONObject jDump = dump.toJSONObject();
				// Each file is read wholly into memory and encoded with NO_WRAP, so the Base64
				// text holds no line breaks inside the JSON string.
				jDump.put("content", Base64.encodeToString(readFile(dump.filepath), Base64.NO_WRAP));
				jArray.put(jDump);
			}
			JSONObject jRequest = new JSONObject();
			jRequest.put("dumplog", jArray);
			// All dumps go in one request, so they succeed or fail together.
			new SimpleLogRequest(UploadUrl.getUrl(), jRequest.toString(),
					new CrashLogResponseListener(crashLogUploadHelper, listener)).startRequest();
		} catch (Exception e) {
			if (Logging.isDebugable()) {
				Logging.e("DefaultCrashUploadRequest", "uploadDump | error", e);
			}
			// Any error, such as a missing file or a JSON failure, fails the whole batch with code
			// -3 and an empty message.
			crashLogUploadHelper.notifyFailed(listener, -3, "");
		}
	}

	/**
	 * Reads the whole file in 8 KB chunks. The stream is closed in finally even when a read
	 * throws.
	 */
	private static byte[] readFile(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} finally {
			FileUtil.closeQuietly(in);
		}
	}
}
