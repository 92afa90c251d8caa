/*
 * Runs at most one background ping at a time and fans its result out to every waiting callback.
 * addCallback queues the callback and submits a PingTask to the shared executor only when no ping
 * is marked as running. PingTask calls doPing, notifies the queued callbacks, clears the list and
 * clears isPinging, so callbacks added during a run share its result.
 */
package com.iflytek.readassistant.business.speech.document.stats;

import com.iflytek.common.lib.thread.ThreadPoolUtils;
import com.iflytek.common.core.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ping工具类，通过ping www.baidu.com来检测播放时网络是否稳定
 */
public class PingChecker {

    /**
     * 单例对象
     */
    private static volatile PingChecker instance = null;
    /**
     * A copy-on-write list lets PingTask iterate on a pool thread while addCallback appends from
     * the caller's thread.
     */
    List<PingCallback> callbacks;
    /**
     * Volatile so that the false written by PingTask on the pool thread is seen by the next
     * addCallback.
     */
    volatile boolean isPinging;

    private PingChecker() {
        callbacks = new CopyOnWriteArrayList<>();
    }

    public static PingChecker getInstance() {
        if (instance == null) {
            synchronized (PingChecker.class) {
                if (instance == null) {
                    instance = new PingChecker();
                }
            }
        }
        return instance;
    }

    /**
     * 添加ping的调用请求
     */
    public final void addCallback(PingCallback callback) {
        callbacks.add(callback);
        if (!isPinging) {
            isPinging = true;
            ThreadPoolUtils.EXECUTOR.execute(new PingTask(this));
        }
    }

    /**
     * Sends four echo requests to a fixed host and returns all output lines joined with newlines
     * and lowercased, or null if starting or reading the process throws; the reader is closed and
     * the process destroyed in every case.
     */
    static String doPing() {
        Process process = null;
        BufferedReader reader = null;
        String output = null;
        try {
            process = Runtime.getRuntime().exec("ping -c 4 www.baidu.com");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append("\n");
                Logger.info("PingUtil", "ping() " + line);
            }
            output = builder.toString()
                    .toLowerCase();
        } catch (Exception e) {
            Logger.error("PingUtil", "", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logger.error("PingUtil", "", e);
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return output;
    }
}
