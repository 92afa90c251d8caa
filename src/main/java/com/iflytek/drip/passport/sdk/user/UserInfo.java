/*
 * Serializable user profile that converts to and from a flat JSON object with the keys sid,
 * userid, username, email, nickname, phone, gender and figureurl. fromJson and toString use the
 * same keys, so text from toString can be fed back to fromJson.
 */
package com.iflytek.drip.passport.sdk.user;

import java.io.Serializable;

import org.json.JSONObject;

import com.iflytek.common.core.util.Logger;

public final class UserInfo implements Serializable {
    /**
     * Holds the value of the sid key; filled by fromJson or setSessionId.
     */
    private String sessionId;
    private String userId;
    private String userName;
    private String email;
    private String nickName;
    private String phone;
    private String gender;
    private String figureUrl;

    /**
     * optString gives an empty string for any missing key, so a parsed object has no null fields.
     * Text that is not a JSON object is logged and yields null.
     */
    public static UserInfo fromJson(String str) {
        try {
            UserInfo userInfo = new UserInfo();
            JSONObject jsonObject = new JSONObject(str);
            // JSON key sid maps to sessionId, userid to userId and figureurl to figureUrl; the
            // other keys are the field names in lower case.
            userInfo.sessionId = jsonObject.optString("sid");
            userInfo.userId = jsonObject.optString("userid");
            userInfo.userName = jsonObject.optString("username");
            userInfo.email = jsonObject.optString("email");
            userInfo.nickName = jsonObject.optString("nickname");
            userInfo.phone = jsonObject.optString("phone");
            userInfo.gender = jsonObject.optString("gender");
            userInfo.figureUrl = jsonObject.optString("figureurl");
            return userInfo;
        } catch (Exception e) {
            Logger.debug("UserInfo", "parseUserInfo() e = " + e);
            return null;
        }
    }

    /**
     * Private and reached only through toString. Any exception is logged and null is returned, so
     * toString can return null.
     */
    private String toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sid", this.sessionId);
            jsonObject.put("userid", this.userId);
            jsonObject.put("username", this.userName);
            jsonObject.put("email", this.email);
            jsonObject.put("nickname", this.nickName);
            jsonObject.put("phone", this.phone);
            jsonObject.put("gender", this.gender);
            jsonObject.put("figureurl", this.figureUrl);
            return jsonObject.toString();
        } catch (Exception e) {
            Logger.debug("UserInfo", "toJson() e = " + e);
            return null;
        }
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final void setSessionId(String str) {
        this.sessionId = str;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(String str) {
        this.userName = str;
    }

    public final void setEmail(String str) {
        this.email = str;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(String str) {
        this.nickName = str;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String str) {
        this.phone = str;
    }

    public final void setGender(String str) {
        this.gender = str;
    }

    public final String getFigureUrl() {
        return this.figureUrl;
    }

    public final void setFigureUrl(String str) {
        this.figureUrl = str;
    }

    @Override
    public final String toString() {
        return toJson();
    }
}
