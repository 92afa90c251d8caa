/*
 * Holds the most recent UserInfo in a static field and exposes its session and user ids, returning
 * empty strings until one has been set.
 */
package com.iflytek.drip.passport.sdk.util;

import com.iflytek.drip.passport.sdk.user.UserInfo;

public final class UserInfoHolder {
	
	private static UserInfo userInfo;
	
	public static void setUserInfo(UserInfo newUserInfo) {
		userInfo = newUserInfo;
	}
	
	public static String getSessionId() {
		return userInfo == null ? "" : userInfo.getSessionId();
	}
	
	public static String getUserId() {
		return userInfo == null ? "" : userInfo.getUserId();
	}

}
