/*
 * Serializable model of the three counters shown in the user home-page header: shares, listens and
 * play time. It converts to and from JSON under the keys share_count, listen_count and play_time.
 * UserIndexDataManager uses those methods to cache it in settings.
 */
package com.iflytek.readassistant.business.userindex.data;

import java.io.Serializable;

import com.iflytek.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户端首页头部数据模型
 */
public final class UserIndexData implements JsonSerializable, Serializable {

	private int shareCount;
	private int listenCount;
	private long playTime;

    public UserIndexData() {
    }

	public final int getShareCount() {
		return this.shareCount;
	}

	public final void setShareCount(final int shareCount) {
		this.shareCount = shareCount;
	}

	public final void setListenCount(final int listenCount) {
		this.listenCount = listenCount;
	}

	public final long getPlayTime() {
		return this.playTime;
	}

	public final void setPlayTime(final long playTime) {
		this.playTime = playTime;
	}

    @Override
    public void fromJson(JSONObject jsonObject) {
        if(jsonObject != null) {
			// Missing or non-numeric keys become 0 through optInt and optLong, so a partial cache
			// still loads.
			shareCount = jsonObject.optInt("share_count");
			listenCount = jsonObject.optInt("listen_count");
			playTime = jsonObject.optLong("play_time");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Uses the same keys fromJson reads, so a saved object loads back with equal values.
        JSONObject jsonObject = new JSONObject();
		jsonObject.put("share_count", shareCount);
		jsonObject.put("listen_count", listenCount);
		jsonObject.put("play_time", playTime);
        return jsonObject;
    }

	@Override
	public final String toJsonString() throws JSONException {
		JSONObject jsonObject = toJson();
		// toJson here always returns an object, so the null branch is never taken by this class.
		return jsonObject != null ? jsonObject.toString() : null;
	}

	@Override
	public final String toString() {
		return "UserIndexData{" +
				"mShareCount=" + this.shareCount +
				", mListenCount=" + this.listenCount +
				", mPlayTime=" + this.playTime +
				'}';
	}
}
