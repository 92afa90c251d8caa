/*
 * Describes one channel by id and name; it can be built from a server protobuf entry or from
 * stored JSON, and written back to JSON. Identity is the id alone, which ChannelManagerImpl's
 * contains, indexOf and selection lookups rely on. toString includes both fields, and
 * ChannelResultCallback compares it to detect list changes.
 */
package com.iflytek.readassistant.biz.channel.model;

import android.text.TextUtils;

import com.iflytek.json.JsonSerializable;
import com.iflytek.readassistant.business.protocol.ChannelProto;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Channel implements JsonSerializable, Serializable {

    private String channelId;
    private String channelName;

    public Channel() {
    }

    public Channel(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public final String getChannelId() {
        return channelId;
    }

    public final String getChannelName() {
        return channelName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Channel channel = (Channel) o;

        // Names are ignored, so two channels with the same id but different names are equal.
        return channelId != null ? channelId.equals(channel.channelId) : channel.channelId == null;

    }

    @Override
    public int hashCode() {
        return channelId != null ? channelId.hashCode() : 0;
    }

    @Override
    public final void fromJson(JSONObject jsonObject) {
        if (null != jsonObject) {
            // optString returns a default instead of throwing when a key is missing, so partial
            // JSON still yields a channel.
            channelId = jsonObject.optString("id");
            channelName = jsonObject.optString("name");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", channelId);
        jsonObject.put("name", channelName);
        return jsonObject;
    }

    @Override
    public final String toJsonString() throws JSONException {
        return toJson().toString();
    }

    public static Channel fromProto(ChannelProto proto) {
        Channel channel = null;
        // An entry without a name gives null, which ChannelResponseParser drops; the numeric proto
        // id becomes the string id.
        if (null != proto && !TextUtils.isEmpty(proto.name)) {
            channel = new Channel();
            channel.channelId = String.valueOf(proto.id);
            channel.channelName = proto.name;
        }
        return channel;
    }

    @Override
    public String toString() {
        return "Channel{"
                + "mId='" + channelId + '\''
                + ", mName='" + channelName + '\''
                + '}';
    }
}
