/*
 * Meets the crash collector's upload contract by handing data to the app's statistics recorder.
 * Crash records, dumps and heartbeat logs are each turned into JSON and passed to
 * DataStatisticsHelper.recordCrashLog, after which the listener is told the upload succeeded. The
 * three methods have the same shape.
 */
package com.iflytek.readassistant.business.crash;

import com.iflytek.crashcollect.baseinfocollect.HeartbeatInfo;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashupload.CrashUpLoadRequest;
import com.iflytek.crashcollect.crashupload.UploadListener;
import com.iflytek.crashcollect.dump.DumpEntity;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;

import java.util.List;

/**
 * Crash上传请求
 */
final class CrashUploader implements CrashUpLoadRequest {
    @Override
    public final void uploadCrash(List<CrashInfo> CrashInfoList, UploadListener listener) {
        Logger.debug("CrashCollectHelper", "uploadCrash() | CrashInfoList = " + CrashInfoList);
        // For an empty list the listener gets no callback at all, neither success nor failure.
        if (CommonUtils.isCollectionEmpty(CrashInfoList)) {
            return;
        }

        for (CrashInfo one : CrashInfoList) {
            if (one != null) {
                // Null entries are skipped. Success is reported once per batch after the non-null
                // entries are recorded, and an exception from recordCrashLog leaves the listener
                // uncalled.
                DataStatisticsHelper.recordCrashLog(one.toJSONObject());
            }
        }

        if (listener != null) {
            listener.onUploadSuccess();
        }
    }

    @Override
    public final void uploadDump(List<DumpEntity> DumpEntityList, UploadListener listener) {
        Logger.debug("CrashCollectHelper", "uploadDump() | DumpEntityList = " + DumpEntityList);
        // Dumps follow the same rule: an empty list records nothing and gives no callback.
        if (CommonUtils.isCollectionEmpty(DumpEntityList)) {
            return;
        }

        for (DumpEntity one : DumpEntityList) {
            if (one != null) {
                DataStatisticsHelper.recordCrashLog(one.toJSONObject());
            }
        }

        if (listener != null) {
            listener.onUploadSuccess();
        }
    }

    @Override
    public final void uploadLog(List<HeartbeatInfo> HeartbeatInfoList, UploadListener listener) {
        Logger.debug("CrashCollectHelper", "uploadLog() | HeartbeatInfoList = " + HeartbeatInfoList);
        if (CommonUtils.isCollectionEmpty(HeartbeatInfoList)) {
            return;
        }

        // Heartbeat entries go into the same crash-log record as crashes and dumps.
        for (HeartbeatInfo one : HeartbeatInfoList) {
            if (one != null) {
                DataStatisticsHelper.recordCrashLog(one.toJSONObject());
            }
        }

        if (listener != null) {
            listener.onUploadSuccess();
        }
    }
}
