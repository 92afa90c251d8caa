/*
 * Tracks a per-day activity bitmask for each named statistic, restores it from saved JSON and
 * turns it into upload logs. The constructor reads the JSON that getSaveJsonString2 writes,
 * recordStat marks an item as happened today, and getUploadLogString builds the upload payload.
 * Both the constructor and recordStat first run checkVersionAndChannel. When the app version or
 * channel has changed, it snapshots the old counters into pendingLog and zeroes them, and that
 * snapshot goes out with the next upload string. In each StatItem value the lowest bit stands for
 * today and each higher bit for one day earlier.
 */
package com.iflytek.statssdk.entity;

import android.text.TextUtils;

import com.iflytek.statssdk.env.AppEnvironment;
import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.util.StringUtil;
import com.iflytek.statssdk.date.DateUtils2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动统计实体类
 *
 */
public final class ActiveLogStore {
    private long initTime;
    private String appVersion;
    private String channel;
    private HashMap<String, StatItem> statItems;
    /**
     * Upload log built from counters of the previous version or channel; only one is held at a
     * time, and getUploadLogString appends it and then clears it.
     */
    private JSONObject pendingLog;
    /**
     * Taken from debug mode at construction; when true, every upload log carries realtimelog=1.
     */
    private boolean realtime;

    public ActiveLogStore(String jsonString) {
        statItems = new HashMap<>();
        realtime = AppEnvironment.getInstance().isDebugMode();

        // Parse failures are swallowed, so malformed input keeps whatever fields and items were
        // read before the failure, possibly none.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            this.initTime = jsonObject.getLong("initstattime");
            this.appVersion = jsonObject.getString("actver");
            this.channel = jsonObject.getString("actdf");
            JSONArray jList = jsonObject.getJSONArray("statlist");
            for (int i = 0, size = jList.length(); i < size; i++) {
                JSONObject jItem = jList.getJSONObject(i);
                StatItem statItem = new StatItem(this);
                statItem.type = jItem.optInt("type");
                statItem.name = jItem.optString("name");
                statItem.value = jItem.optInt("value");
                statItem.lastTime = jItem.optLong("time");
                // Items are keyed by name, so a duplicate name in statlist keeps the later entry.
                statItems.put(statItem.name, statItem);
            }
        } catch (Exception e) {
        }
        // 判断版本和渠道统计
        checkVersionAndChannel();
    }

    /**
     * 记录操作统计
     *
     * @param name 待统计项
     * @return =true需要写文件；=false不需要写文件
     */
    public final boolean recordStat(String name) {
        // 判断版本和渠道统计
        checkVersionAndChannel();
        // Recorded items are stored under the name with a "stat" suffix and type 0; the return
        // says whether the bitmask changed, which tells the caller whether the saved file must be
        // rewritten.
        boolean result = updateStat(0, name + "stat", true);
        return result;
    }

    /**
     * 是否设置了渠道号
     */
    public final boolean hasChannel() {
        return !StringUtil.isEmpty(channel);
    }

    /**
     * 判断版本号和渠道号
     */
    private void checkVersionAndChannel() {
        // 当前版本号
        final String version = AppEnvironment.getInstance().getVersionName();
        // 当前渠道号
        final String channel = AppEnvironment.getInstance().getChannel();

        // With no channel set nothing is reset, so the stored counters, version and channel stay
        // as they are until a channel appears.
        if (StringUtil.isEmpty(channel)) {
            LogUtil.warn("ActiveLog", "checkVerAndChannel | channel has not set yet");
            return; // 渠道号为空时，不统计活动
        }
        // 版本或渠道变化时，先生成旧数据的上传日志，再重置统计项
        if (!TextUtils.equals(appVersion, version)
                || !TextUtils.equals(this.channel, channel)) {
            // The snapshot is taken before the reset so the old counters are reported under the
            // old version and channel; buildUploadLog also ages each item to today first.
            if (!statItems.isEmpty()) {
                pendingLog = buildUploadLog();
            }
            // 统一使用同一个时间重置
            final long time = System.currentTimeMillis();
            // All items share one reset timestamp, the same value that becomes initTime.
            for (Iterator<Map.Entry<String, StatItem>> iterator = statItems.entrySet().iterator(); iterator.hasNext(); ) {
                StatItem statItem = iterator.next().getValue();
                statItem.value = 0;
                statItem.lastTime = time;
            }
            initTime = time;
            appVersion = version;
            this.channel = channel;
        }
    }

    /**
     * 更新统计项
     *
     * @param type     type
     * @param name     name
     * @param happened 当天是否发生
     * @return =true需要写文件；=false不需要写文件
     */
    private boolean updateStat(int type, String name, boolean happened) {
        boolean result = false;
        int dayInt;

        StatItem statItem = statItems.get(name);
        if (statItem == null) {
            statItem = new StatItem(ActiveLogStore.this);
            statItem.type = type;
            statItem.name = name;
            statItems.put(name, statItem);
        }

        int oldValue = statItem.value;
        long oldTime = statItem.lastTime;
        long newTime = System.currentTimeMillis();
        // daysBetween floors both times to whole 86400000 ms days counted from the epoch, so it
        // counts UTC day boundaries crossed rather than elapsed 24-hour spans; a time of 0 or less
        // is treated as today.
        dayInt = oldTime <= 0 ?
                0 :
                DateUtils2.daysBetween(oldTime, newTime);

        // 每过一天左移一位，最低位表示当天是否发生
        if (dayInt != 0) {
            LogUtil.debug("ActiveLog", "dayInt = " + dayInt
                    + ", happened = " + happened);
            if (dayInt > 0) {
                // Example: value 5 (binary 101) last touched two days ago with happened true
                // becomes 20 (10100) and then 21. A gap of 32 days or more would shift every bit
                // out, so the value is set to 0 directly, because Java masks an int shift count to
                // 5 bits.
                oldValue = dayInt >= 32 ? 0 : oldValue << dayInt;
                if (happened) {
                    oldValue++;
                }
            } else {
                // A negative gap means the clock is now earlier than the last record, so the
                // history is discarded.
                oldValue = 0;
            }
        }
        // Covers the same-day case (gap 0): the lowest bit is set only if it is clear, so repeated
        // records on one day leave the value unchanged.
        if (happened) {
            if ((oldValue & 1) == 0) {
                oldValue++;
            }
        }
        if (statItem.value != oldValue) {
            result = true;
        }
        statItem.value = oldValue;
        // lastTime moves forward even when the value is unchanged, and also on the happened=false
        // calls from buildUploadLog.
        statItem.lastTime = System.currentTimeMillis();

        LogUtil.debug("ActiveLog", name + " = " + statItem.value + ", changed = " + result);
        return result;
    }

    /**
     * 获取待上传的String
     */
    public final String getUploadLogString() {
        // The current log goes first and the pending snapshot second; the result is null if
        // building the JSON fails.
        String result = null;
        try {
            JSONObject root = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(buildUploadLog());
            if (pendingLog != null) {
                jsonArray.put(pendingLog);
                pendingLog = null;
            }
            root.put("activelog", jsonArray);
            LogUtil.debug("ActiveLog", "getUploadLogString = " + root.toString());
            result = root.toString();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取当前日志
     *
     * @return =null 失败
     */
    private JSONObject buildUploadLog() {
        JSONObject jo = null;
        try {
            jo = new JSONObject();
            Iterator<String> iterator = statItems.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                StatItem statItem = statItems.get(key);
                // Each item is aged to today with happened false before export, so the exported
                // lowest bit is set only if the item occurred today.
                if (1 == statItem.type) {
                    updateStat(statItem.type, statItem.name, false);
                } else {
                    updateStat(statItem.type, statItem.name, false);
                }
                jo.put(statItem.name, statItem.value);
            }

            if (realtime) {
                jo.put("realtimelog", 1);
            }
            long ts = System.currentTimeMillis();
            // 当前时间
            jo.put("stm", DateUtils2.formatDate("yyyy-MM-dd HH:mm:ss", ts));
            // 活跃天数，最高32天
            int days = DateUtils2.daysBetween(this.initTime, ts) + 1;
            // Active days count inclusively from initTime, so a log built on the day of initTime
            // reports 1; values above 32 are capped at 32, the number of bits an item's int value
            // holds.
            jo.put("days",days > 32 ? 32 : days);
            // 版本
            if (!TextUtils.isEmpty(appVersion)) {
                jo.put("actver", this.appVersion);
            }
            // 渠道
            if (!TextUtils.isEmpty(channel)) {
                jo.put("actdf", this.channel);
            }

            LogUtil.debug("ActiveLog", "getUploadLog = " + jo.toString());
        } catch (Exception e) {
            jo = null;
        }
        return jo;
    }

    /**
     * 获取待保存的日志
     */
    public final String getSaveJsonString2() {
        // Writes exactly the keys the constructor reads back (initstattime, actver, actdf, and
        // statlist entries with type, name, value and time), so this string restores the same
        // counters; pendingLog and realtime are not included, and the result is null if
        // serialization fails.
        String result = null;
        try {
            JSONObject root = new JSONObject();
            root.put("initstattime", this.initTime);
            root.put("actver", this.appVersion);
            root.put("actdf", this.channel);

            JSONArray jsonArray = new JSONArray();
            {
                Iterator<String> iterator = statItems.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    StatItem statItem = statItems.get(key);

                    JSONObject jo = new JSONObject();
                    jo.put("type", statItem.type);
                    jo.put("name", statItem.name);
                    jo.put("value", statItem.value);
                    jo.put("time", statItem.lastTime);
                    jsonArray.put(jo);
                }
            }
            root.put("statlist", jsonArray);

            LogUtil.debug("ActiveLog", "getSaveJsonString() = " + root.toString());

            result = root.toString();
        } catch (Exception e) {
        }
        return result;
    }
}
