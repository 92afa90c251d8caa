/*
 * Reads fields out of an XML response document. parseUserInfo takes the first userinfo element and
 * copies the first value of each of its sid, userid, username and other children into a new
 * UserInfo; getStatusCode and getDescription read the root's first status and descinfo values.
 * Each public method catches any exception, such as a missing element, logs it and returns a
 * fallback instead of throwing.
 */
package com.iflytek.drip.passport.sdk.util;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.user.UserInfo;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;

import java.util.List;

/**
 *		解析返回的各种用户信息
 */
public final class UserInfoParser {
	
	public static UserInfo parseUserInfo(XmlDocument doc) {
		// Stays null if any step throws, for example when the root has no userinfo element and
		// get(0) fails.
		UserInfo result = null;
		try {
			XmlElement root = doc.getRoot();
			List<XmlElement> lists = root.getSubElements("userinfo");
			XmlElement userinfo = lists.get(0);
			
			UserInfo info = new UserInfo();
			info.setSessionId(getChildText(userinfo, "sid"));
			info.setUserId(getChildText(userinfo, "userid"));
			info.setUserName(getChildText(userinfo, "username"));
			info.setEmail(getChildText(userinfo, "email"));
			info.setNickName(getChildText(userinfo, "nickname"));
			info.setPhone(getChildText(userinfo, "phone"));
			info.setGender(getChildText(userinfo, "gender"));
			
			info.setFigureUrl(getChildText(userinfo, "figureurl"));
			
			result = info;
		} catch (Exception e) {
			Logger.debug("XmlUtils", "parseUserInfo() e = " + e);
		}
		return result;
	}
	
	private static String getChildText(XmlElement parent, String childName) {
		// A missing child yields null rather than an empty string, so the matching UserInfo field
		// is null.
		String result = null;
		if (parent != null && !TextUtils.isEmpty(childName)) {
			List<XmlElement> lists = parent.getSubElements(childName);
			if (lists != null && !lists.isEmpty()) {
				result = lists.get(0).getValue();
			}
		}
		return result;
	}
	
	public static String getStatusCode(XmlDocument doc) {
		// Returned when the status element is missing or the document is null.
		String result = "-2";
		try {
			XmlElement root = doc.getRoot();
			List<XmlElement> lists = root.getSubElements("status");
			XmlElement result_code = lists.get(0);
			result = result_code.getValue();
		} catch (Exception e) {
			Logger.debug("XmlUtils", "getStatusCode() e = " + e);
		}
		return result;
	}
	
	public static String getDescription(XmlDocument doc) {
		String result = "";
		try {
			XmlElement root = doc.getRoot();
			List<XmlElement> lists = root.getSubElements("descinfo");
			XmlElement description = lists.get(0);
			result = description.getValue();
		} catch (Exception e) {
			Logger.debug("XmlUtils", "getDescription() e = " + e);
			// Unlike the other readers, a failure here returns the exception's text as the
			// description.
			result = e.toString();
		}
		return result;
	}
}
