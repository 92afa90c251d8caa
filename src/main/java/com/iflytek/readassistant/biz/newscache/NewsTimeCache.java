/*
 * Holds one channel's cached time range, its minimum and maximum times, and converts it to and
 * from a JSON object with three keys, the form in which CacheHandler persists every range to
 * settings.
 */
package com.iflytek.readassistant.biz.newscache;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

// 某个渠道已缓存数据的最小/最大时间
public final class NewsTimeCache implements Serializable {
    private String channelId;
    private long minTime = 0;
    private long maxTime = 0;

    public NewsTimeCache() {
    }

    /**
     * A null, empty or unparsable string leaves channelId null and both times 0, since parse
     * errors are swallowed.
     */
    public NewsTimeCache(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);

                // Missing keys fall back to org.json defaults, an empty string and 0, rather than
                // failing.
                this.channelId = jsonObject.optString("cachechannelid");
                this.minTime = jsonObject.optLong("cachemintime");
                this.maxTime = jsonObject.optLong("cachemaxtime");
            } catch (Exception e) {
            }
        }
    }

    public final String getChannelId() {
        return channelId;
    }

    public final void setChannelId(String str) {
        this.channelId = str;
    }

    public final long getMinTime() {
        return minTime;
    }

    public final void setMinTime(long lTime) {
        this.minTime = lTime;
    }

    public final long getMaxTime() {
        return maxTime;
    }

    public final void setMaxTime(long lTime) {
        this.maxTime = lTime;
    }

    @Override
    public final String toString() {
        return "NewsTimeCache{" +
                "mChannelId='" + channelId + '\'' +
                ", mMinTime=" + minTime +
                "', mMaxTime=" + maxTime +
                '}';
    }

    public final JSONObject toJson() {
        JSONObject jsonObj = null;

        try {
            jsonObj = new JSONObject();
            // putOpt skips a null value, so without a channel id the object holds only the two
            // time keys.
            jsonObj.putOpt("cachechannelid", this.channelId);
            jsonObj.putOpt("cachemintime", this.minTime);
            jsonObj.putOpt("cachemaxtime", this.maxTime);
        } catch (Exception e) {
        }

        return jsonObj;
    }
}
