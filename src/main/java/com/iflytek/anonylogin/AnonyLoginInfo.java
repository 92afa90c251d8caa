/*
 * Result of an anonymous login. Status and description live in the base result; this class adds
 * the uid, the sid and the new-user flag that AnonyLoginRequestListener fills in.
 */
package com.iflytek.anonylogin;

import com.iflytek.ossp.result.OsspXmlBaseResult;

/** 匿名登陆返回数据类
 * @Package com.iflytek.sdk.anonylogin
 * @ClassName: AnonyLoginInfo
 */
public final class AnonyLoginInfo extends OsspXmlBaseResult {

	private String mUid;
	private String mSid;
	//是否新用户
	private boolean mIsNewUser = true;

	public final String getUid() {
		return mUid;
	}

	public final void setUid(String uid) {
		this.mUid = uid;
	}

	public final void setSid(String sid) {
		this.mSid = sid;
	}

	public final void setNewUser(boolean isNewUser) {
		this.mIsNewUser = isNewUser;
	}

	@Override
	public final String toString() {
		// Appends these fields after the base class's own text.
		return super.toString() + "AnonyLoginInfo{" +
				"mUid='" + mUid + '\'' +
				", mSid='" + mSid + '\'' +
				", mIsNewUser=" + mIsNewUser +
				'}';
	}
}
