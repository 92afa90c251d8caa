/*
 * Derives the password hash used for login: the MD5 hex of the password is placed between the user
 * name and its reversal, that string is hashed again, and the resulting hex string is reversed
 * before it is returned.
 */
package com.iflytek.drip.passport.sdk.util;

import android.text.TextUtils;

import com.iflytek.common.util.crypto.MD5Util;

/**
 * encode用户密码MD5Util.md5String(userName + MD5Util.md5String(password) +
 * reverse(userName))
 */
public final class PasswordEncoder {

	public static String encodePassword(String userName, String password) {
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			throw new IllegalArgumentException("userName or password can not be empty");
		}
		// For userName "ab", the string hashed in the second step is "ab" + md5(password) + "ba".
		StringBuffer raw2 = new StringBuffer(userName);
		String secondMd5 = MD5Util.md5String(password.getBytes());
		String newPassword = userName + secondMd5 + raw2.reverse();
		String firstMd5 = MD5Util.md5String(newPassword.getBytes());
		String firstMD5str = new StringBuffer(firstMd5).reverse().toString();
		return firstMD5str;
	}
}
