/*
 * Runs the monitor state machine on the owner's handler thread, keyed by message code: 1 buffers a
 * new record and may start an upload, 2 forces a flush, 3 deletes uploaded lines after success, 4
 * clears state after a failure and 5 postpones uploads to the next midnight. Code 1 works as a
 * chain of gates: the buffer is full, no upload is in progress, the file has enough lines, the
 * next-upload time has been reached and the last-upload time is not in the future. The first gate
 * that fails ends the message. Codes 3 to 5 come from MonitorUploadCallback and each clears the
 * uploading flag and the pending count.
 */
package com.iflytek.readassistant.business.monitor;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.lib.utils.DateUtils2;
import com.iflytek.common.core.util.Logger;

import org.json.JSONException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

final class MonitorHandler extends Handler {

    /**
     * A weak reference, so a queued message does not keep the owner reachable; messages that
     * arrive after the owner is collected are dropped.
     */
    private WeakReference<MonitorCacheBase> owner;

    MonitorHandler(MonitorCacheBase base) {
        // Binds the handler to the owner's worker looper, so handleMessage runs on that thread.
        super(base.looper);
        owner = new WeakReference<MonitorCacheBase>(base);
    }

    @Override
    public final void handleMessage(Message msg) {

        MonitorCacheBase base = owner.get();
        if (base == null) {
            return;
        }

        switch (msg.what) {
            case 1:
                if (msg.obj instanceof MonitorInfo) {
                    MonitorInfo info = (MonitorInfo) msg.obj;
                    Logger.debug(base.getTag(), "new monitor info coming.");

                    if (base.memoryCache == null) {
                        Logger.debug(base.getTag(), "memory cache is null, so puzzled.");
                        break;
                    }

                    // 添加到内存
                    try {
                        // The record is serialized for the log before it is added, so a record
                        // that throws JSONException is never buffered.
                        Logger.debug(base.getTag(), "new monitor info: " + info.toJsonString());
                        base.memoryCache.add(info);

                        Logger.debug(base.getTag(), "new monitor info has added to memory cache. cache size: "
                                + base.memoryCache.size());

                        // 检查内存缓存是否已满
                        if (base.memoryCache.size() >= 2) {
                            Logger.debug(base.getTag(), "memory cache is full.");
                            base.flushToFile();

                            // Only one upload runs at a time, and records keep accumulating in the
                            // file while one is in flight.
                            if (base.isUploading()) {
                                Logger.debug(base.getTag(), "monitor info is uploading, ignore.");
                                break;
                            }

                            // 检查文件缓存的数据量是否达到最小上传行数
                            final int minUploadLine = 2;
                            int lines = base.fileCache.getLineCount();
                            if (lines < minUploadLine) {
                                Logger.debug(base.getTag(), "current lines is " + lines
                                        + ", not reach min upload line " + minUploadLine
                                        + ", ignore.");
                                break;
                            }

                            // 检查下是否已经到达下一次上传时间
                            long nextTime = base.getNextUploadTime();
                            long curTime = System.currentTimeMillis();
                            // A stored value of -1 means no restriction; otherwise uploads wait
                            // until the time set by code 5.
                            if ((nextTime != -1) && (curTime < nextTime)) {
                                String curTimeStr = DateUtils2.format(curTime,
                                        "yyyy-MM-dd HH:mm:ss");
                                String nextTimeStr = DateUtils2.format(
                                        nextTime, "yyyy-MM-dd HH:mm:ss");
                                Logger.debug(base.getTag(), curTimeStr + " not reach upload time"
                                        + " " + nextTimeStr + ", ignore.");
                                break;
                            }

                            // 检查是否符合上传周期
                            long lastUploadTime = base.getLastUploadTime();
                            // This gate blocks only when the last upload time lies in the future,
                            // e.g. after the clock is moved back; the default of -1 never blocks.
                            if (System.currentTimeMillis() - lastUploadTime < 0) {
                                Logger.debug(base.getTag(), "not reach upload period, ignore.");
                                break;
                            }

                            // 真正开始上传
                            Logger.debug(base.getTag(), "everything is ready, upload now.");
                            // At most 500 lines are read, and pendingCount records how many were
                            // sent so that code 3 passes exactly that number to deleteLine2.
                            ArrayList<String> reports = base.fileCache.readLines();
                            if ((reports != null) && (reports.size() > 0)
                                    && (base.uploader != null)) {
                                // 记录上传的条数，成功后会从本地日志文件删除相应的条数
                                base.uploader.upload(base.getInterfaceName(), reports);
                                base.setUploading(true);
                                base.setPendingCount(reports.size());
                            }
                        }
                    } catch (JSONException e) {
                        Logger.warn(base.getTag(), "", e);
                    }
                }
                break;
            case 2:
                // 请求强制写入
                base.flushToFile();
                break;
            case 3:
                // 上传成功
                Logger.debug(base.getTag(), "upload monitor info success.");
                // 从本地中删除已上传的数据
                base.fileCache.deleteLine2(base.getPendingCount());
                Logger.debug(base.getTag(), "delete " + base.getPendingCount()
                        + " uploaded item from file cache.");
                base.setLastUploadTime(System.currentTimeMillis());
                base.setUploading(false);
                base.setPendingCount(0);
                break;
            case 4:
                // 上传失败
                Logger.debug(base.getTag(), "upload monitor info fail.");
                base.setUploading(false);
                base.setPendingCount(0);
                break;
            case 5:
                Logger.debug(base.getTag(), "upload monitor info fail, stop upload today.");

                // 算出明天0点的时间
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);

                calendar.clear();
                // Field numbers 1, 2 and 5 are Calendar.YEAR, Calendar.MONTH and Calendar.DATE.
                calendar.set(1, year);
                calendar.set(2, month);
                calendar.set(5, day);
                long nextUploadTime = calendar.getTimeInMillis();

                String nextUploadTimeStr = DateUtils2.format(nextUploadTime,
                        "yyyy-MM-dd HH:mm:ss");
                Logger.debug(base.getTag(), "next upload time: " + nextUploadTimeStr);

                base.setNextUploadTime(nextUploadTime);
                base.setUploading(false);
                base.setPendingCount(0);
                break;
        }
    }
}
