/*
 * A serializable snapshot of one thread: id, name, stack text, state and a native flag. It
 * converts to and from JSONObject so thread dumps can be stored inside crash JSON and read back.
 */
package com.iflytek.crashcollect.baseinfocollect;

import com.iflytek.crashcollect.util.Logging;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 线程信息
 */
public class ThreadInfo implements Serializable {
    public long threadId;
    public String threadName;
    public String threadStack;
    public String threadState;
    public boolean nativeThread;

    public ThreadInfo(long threadId, String threadName, String threadStack) {
        this.threadId = threadId;
        this.threadName = threadName;
        this.threadStack = threadStack;
    }

    /**
     * threadId and nativeThread are always written. The string fields use putOpt and are left out
     * when null.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("threadId", threadId);
            json.putOpt("threadName", threadName);
            json.putOpt("threadStack", threadStack);
            json.putOpt("threadState", threadState);
            json.put("nativeThread", nativeThread);
        } catch (Exception e) {
            Logging.e("ThreadInfo", "toJSONObject error", e);
        }
        return json;
    }

    /**
     * null返回null
     */
    public static ThreadInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // The opt getters return defaults for missing keys. A round trip therefore turns null
        // strings into "", a missing id into 0 and a missing flag into false.
        ThreadInfo info = new ThreadInfo(json.optLong("threadId"), json.optString("threadName"),
                json.optString("threadStack"));
        info.threadState = json.optString("threadState");
        info.nativeThread = json.optBoolean("nativeThread");
        return info;
    }
}
