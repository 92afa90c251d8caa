/*
 * Reads push business data, a JSON string, and pulls out either the custom string or the message
 * object.
 */
package com.iflytek.readassistant.business.push.helper;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * 推送帮助类
 */
public final class PushHelper {

    /**
     * 从业务透传内容中解析提取自定义数据
     */
    public static String parseCustom(String businessData) {
        String custom = null;
        if (!TextUtils.isEmpty(businessData)) {
            try {
                JSONObject root = new JSONObject(businessData);
                // optString gives an empty string, not null, when the key is absent. So valid JSON
                // without custom returns an empty string, while empty input or unparseable text
                // returns null.
                String customJson = root.optString("custom");
                custom = customJson;
            } catch (Exception e) {
                Logger.error("PushHelper", "parseCustomFromBusinessData()", e);
            }
        }
        return custom;
    }
    
    public static UMessage parseMessage(String businessData){
    	UMessage message = null;
        if (!TextUtils.isEmpty(businessData)) {
            try {
                JSONObject root = new JSONObject(businessData);
                // When message is absent, optString yields an empty string, the inner JSONObject
                // constructor throws, and the method logs the error and returns null.
                String msgJson = root.optString("message");
                message = new UMessage(new JSONObject(msgJson));
            } catch (Exception e) {
                Logger.error("PushHelper", "parseCustomFromBusinessData()", e);
            }
        }
        return message;
    }
}
