/*
 * Collects key/value pairs and turns them into a JSONObject or a JSON string. It is used by the
 * script interfaces to build their replies.
 */
package com.iflytek.readassistant.ui.browser;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.iflytek.common.core.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: JsonBuilder
 * @Description: 生成JSON格式字符串。
 */
public final class JsonBuilder { 
    /**
     * A LinkedHashMap keeps keys in insertion order. Putting a key again replaces its value but
     * keeps its first position.
     */
    private HashMap<String, Object> params = new LinkedHashMap<>();

    public final JsonBuilder put(String str, Object obj) {
        // A null or empty key is skipped and the builder is returned unchanged.
        if (!TextUtils.isEmpty(str)) {
            params.put(str, obj);
        }
        return this;
    }

    public final String toJsonString() {
        JSONObject build = buildJson();
        // Returns null instead of throwing when buildJson fails.
        return build != null ? build.toString() : null;
    }

    public final JSONObject buildJson() {
        JSONObject json;
        try {
            json = new JSONObject();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // A JSONException here, for example from a NaN double, drops the whole object, not
                // just the bad entry.
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            Logger.error("JsonBuilder", "build()", e);
            json = null;
        }
        return json;
    }
}
