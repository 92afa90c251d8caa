/*
 * Serializable user profile model converted to and from JSON. Identity rests on the user id alone:
 * equals and hashCode compare only userId, so two objects with the same id but different names or
 * pictures count as the same user. fromJson and toJson use matching keys, except that missing
 * string fields come back as empty strings rather than null.
 */
package com.iflytek.readassistant.business.userindex.data;

import java.io.Serializable;

import com.iflytek.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息数据类
 */
public final class UserInfo implements JsonSerializable, Serializable {
	/**
	 * 用户ID
	 */
	private String userId;
	/**
	 * 用户名
	 */
	private String userName;
	/**
	 * 用户昵称
	 */
	private String nickName;
	/**
	 * 用户头像
	 */
	private String userPic;
	/**
	 * 用户签名
	 */
	private String signature;
	/**
	 * 用户币数量
	 */

	private float coinNum;
	/**
	 * 用户sid
	 */
	private String sid;

	public UserInfo() {
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(final String userId) {
		this.userId = userId;
	}

	public final String getUserName() {
		return userName;
	}

	public final void setUserName(final String userName) {
		this.userName = userName;
	}

	public final String getNickName() {
		return nickName;
	}

	public final void setNickName(final String nickName) {
		this.nickName = nickName;
	}

	public final String getUserPic() {
		return userPic;
	}

	public final void setUserPic(final String userPic) {
		this.userPic = userPic;
	}

	public final String getSignature() {
		return signature;
	}

	public final void setSignature(final String signature) {
		this.signature = signature;
	}

    public final String getSid() {
        return this.sid;
    }

    public final void setSid(final String sid) {
        this.sid = sid;
    }

	@Override
	public final boolean equals(final Object o) {
		// Only userId is compared; every other field is ignored for equality.
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		final UserInfo userInfo = (UserInfo) o;

		if (userId != null ? !userId.equals(userInfo.userId) : userInfo.userId != null)
			return false;

		return true;
	}

	@Override
	public final int hashCode() {
		// Matches equals: a null id hashes to 0, and objects with equal ids hash the same.
		return userId != null ? userId.hashCode() : 0;
	}

	@Override
	public final String toString() {
		return "UserInfo{" +
				"mUserId='" + userId + '\'' +
				", mUserName='" + userName + '\'' +
				", mNickName='" + nickName + '\'' +
				", mUserPic='" + userPic + '\'' +
				", mSignature='" + signature + '\'' +
				", mCoinNum=" + coinNum +
				", mSId='" + sid + '\'' +
				'}';
	}

	@Override
	public final void fromJson(final JSONObject jsonObject) {
		if (jsonObject != null) {
			// optString returns an empty string for an absent key, so after loading these fields
			// are never null.
			userId = jsonObject.optString("id");
			sid = jsonObject.optString("sid");
			userName = jsonObject.optString("username");
			nickName = jsonObject.optString("nickName");
			userPic = jsonObject.optString("userPic");
			signature = jsonObject.optString("signature");
			// optDouble gives NaN when coinNum is absent or not numeric, and the cast keeps NaN.
			coinNum = (float) jsonObject.optDouble("coinNum");
		}
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		final JSONObject jsonObject = new JSONObject();
		// org.json's put removes the key when the value is null, so null fields are left out of
		// the output and load back as empty strings.
		jsonObject.put("id", userId);
		jsonObject.put("sid", sid);
		jsonObject.put("username", userName);
		jsonObject.put("nickName", nickName);
		jsonObject.put("userPic", userPic);
		jsonObject.put("signature", signature);
		jsonObject.put("coinNum", coinNum);
		return jsonObject;
	}

	@Override
	public final String toJsonString() throws JSONException {
		// toJson never returns null, so this always returns the JSON text or throws.
		final JSONObject jsonObject = toJson();
		return jsonObject != null ? jsonObject.toString() : null;
	}
}
