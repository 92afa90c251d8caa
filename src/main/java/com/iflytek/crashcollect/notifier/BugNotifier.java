/*
 * A static, process-wide queue of SDK events such as bug state changes. onEvent turns each event
 * into a JSON string with time, app id and uid, and keeps at most 100 in memory. flush sends the
 * queue as one broadcast to the app's own package and empties it. init and setUid only set the app
 * id and uid that are stamped on later events.
 */
package com.iflytek.crashcollect.notifier;

import android.content.Context;
import android.content.Intent;

import com.iflytek.crashcollect.bug.BugEntity;
import com.iflytek.crashcollect.bug.BugStateEntity;
import com.iflytek.crashcollect.util.Logging;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * SDK自身事件(捕获崩溃、上传结果、bug状态变化)的通知器。事件先缓存在内存中，flush时以
 * "&lt;包名&gt;.action_bug_events" 广播发出(extra "extra_events" 为每个事件一条JSON)。
 */
public class BugNotifier {

    /**
     * Bound on queued events, so memory stays limited when flush is not called.
     */
    private static final int MAX_PENDING = 100;

    /**
     * Shared by all callers and guarded by synchronizing on the list itself.
     */
    private static final ArrayList<String> pending = new ArrayList<String>();
    private static volatile String appId;
    private static volatile String uid;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static void setUid(Context context, String newUid) {
        uid = newUid;
    }

    public static void onEvent(Context context, String event, Map<String, String> details) {
        try {
            JSONObject json = new JSONObject();
            json.put("event", event);
            // Time in milliseconds since the epoch, taken when the event is queued, not when it is
            // sent.
            json.put("time", System.currentTimeMillis());
            json.putOpt("appid", appId);
            json.putOpt("uid", uid);
            if (details != null) {
                json.put("details", new JSONObject(details));
            }
            synchronized (pending) {
                // 超出上限时丢弃最早的事件
                if (pending.size() >= MAX_PENDING) {
                    pending.remove(0);
                }
                pending.add(json.toString());
            }
        } catch (Exception e) {
            Logging.e("BugNotifier", "onEvent error", e);
        }
    }

    public static void notifyBug(Context context, BugEntity bug) {
        // A bug whose state is null is reported as STATE_SUSPENDING.
        notifyBug(context, bug, null, bug.state == null ? BugStateEntity.STATE_SUSPENDING : bug.state);
    }

    public static void notifyBug(Context context, BugEntity bug, BugStateEntity bugState, int state) {
        HashMap<String, String> details = new HashMap<String, String>();
        details.put("bugid", bug.bugid);
        // String.valueOf turns a null exname or feature into the text "null".
        details.put("exname", String.valueOf(bug.exname));
        details.put("feature", String.valueOf(bug.feature));
        details.put("state", String.valueOf(state));
        onEvent(context, "event_bug", details);
    }

    /**
     * 发出缓存的全部事件
     */
    public static void flush(Context context) {
        ArrayList<String> events;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            // The queue is copied and cleared under the lock, and the broadcast is sent outside
            // it. Events queued meanwhile wait for the next flush.
            events = new ArrayList<String>(pending);
            pending.clear();
        }
        Intent intent = new Intent(context.getPackageName() + ".action_bug_events");
        // setPackage keeps delivery within the app's own package.
        intent.setPackage(context.getPackageName());
        intent.putStringArrayListExtra("extra_events", events);
        context.sendBroadcast(intent);
    }
}
