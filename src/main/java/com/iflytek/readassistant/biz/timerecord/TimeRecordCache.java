/*
 * Process-wide singleton holding a duration for each channel, keyed by Channel objects looked up
 * by id in the ChannelManagerHolder list. putDuration stores values, and getDuration or
 * getDurationByName read them back, giving 0 when nothing was stored.
 */
package com.iflytek.readassistant.biz.timerecord;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.channel.impl.ChannelManagerHolder;
import com.iflytek.readassistant.biz.channel.model.Channel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 时长记录缓存
 * <p>
 */
public class TimeRecordCache {
    /**
     * Volatile, so the double-checked locking in getInstance hands every caller one fully built
     * instance.
     */
    private static volatile TimeRecordCache instance = null;
    private Map<Channel, Long> durations;

    private TimeRecordCache() {
        durations = new HashMap<>();
    }

    public static TimeRecordCache getInstance() {
        if (null == instance) {
            synchronized (TimeRecordCache.class) {
                if(null == instance) {
                    instance = new TimeRecordCache();
                }
            }
        }
        return instance;
    }

    public final void putDuration(String s, long durationSec) {

        // Empty or null ids are ignored.
        if (TextUtils.isEmpty(s)) {
            return;
        }

        List<Channel> channels = ChannelManagerHolder.getInstance().getChannels();
        Channel channel = null;
        // Linear search; the first channel with a matching id wins, an unknown id stores nothing,
        // and a later put for the same channel overwrites the earlier value.
        for (Channel c : channels) {
            if (s.equals(c.getChannelId())) {
                channel = c;
                break;
            }
        }

        if (null != channel) {
            durations.put(channel, durationSec);
            return;
        }
    }

    public final long getDuration(Channel channel) {

        // The lookup depends on Channel's equals and hashCode matching the stored key; any channel
        // with no entry gives 0.
        Long time = durations.get(channel);
        if (null == time) {
            return 0L;
        }

        return time;
    }

    /**
     * Matches on channel id despite the method name; the argument must be non-null, since equals
     * is called on it.
     */
    public final long getDurationByName(String channelRelativeId) {
        List<Channel> channels = ChannelManagerHolder.getInstance().getChannels();
        Channel channel = null;
        for (Channel c : channels) {
            if (channelRelativeId.equals(c.getChannelId())) {
                channel = c;
                break;
            }
        }

        if (null != channel) {
            return getDuration(channel);
        }
        return 0;
    }

    public final void clear() {
        durations.clear();
    }
}
