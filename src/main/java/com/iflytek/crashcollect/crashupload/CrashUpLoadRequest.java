/*
 * Transport for uploads of crashes, dump files and heartbeats. Each call reports its outcome
 * through the given UploadListener, and an embedding app can supply its own implementation.
 */
package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.baseinfocollect.HeartbeatInfo;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.dump.DumpEntity;

import java.util.List;

/**
 * 上传请求，接入方可替换为自己的实现
 */
public interface CrashUpLoadRequest {

	void uploadCrash(List<CrashInfo> crashInfos, UploadListener listener);

	void uploadDump(List<DumpEntity> dumps, UploadListener listener);

	void uploadLog(List<HeartbeatInfo> heartbeats, UploadListener listener);
}
