/*
 * Picks the upload URL for a stats action from its id, login state and test mode. It also keeps
 * one process-wide map of extra request parameters, which AppEnvironment fills with device
 * identifiers. All map accessors share the class lock, while URL choice reads only
 * LogUtil.isTestMode and its arguments.
 */
package com.iflytek.statssdk.env;

import android.text.TextUtils;

import com.iflytek.common.lib.request.http.ServerRedirect;

import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public final class UploadEndpoints {

    /**
     * getExtraParams hands out this same map object, so readers see later writes, and they iterate
     * outside the lock.
     */
    private static Map<String, String> extraParams = new HashMap<>();
    private static String testDataUrl     = "http://test.stats.example/drip-data-service/do";
    private static String anonLoginUrl    = "http://anon.collect.example/do";
    private static String fallbackUrl     = "http://primary.collect.example/do";
    private static String uploadUrl       = "http://secondary.collect.example/do";
    private static String testLogUrl      = "http://test.stats.example/log";
    private static String logUrl          = "http://logs.stats.example/do";



    /**
     * 系统属性readassistant.server(如http://127.0.0.1:8123)设置时，请求改发到该服务器(见ServerRedirect)
     */
    public static String atServer(String url) {
        return ServerRedirect.apply(url);
    }

    public static String getLogUrl() {
        return LogUtil.isTestMode() ? testLogUrl : logUrl;
    }


    //按actionId选择上传地址，测试模式下统一走测试地址
    public static String getUploadUrl(String actionId, boolean loginDone) {
        // Test mode sends every action id to the test address.
        if (LogUtil.isTestMode()) {
            return testDataUrl;
        }
        // Routing: "1017" goes to anonLoginUrl, "9003" to logUrl, and "1018" to fallbackUrl.
        // "1002" goes to fallbackUrl once loginDone is true and to uploadUrl before that. Any
        // other id also goes to uploadUrl. Example: ("1002", false) gives uploadUrl, ("1002",
        // true) gives fallbackUrl.
        if (TextUtils.equals(actionId, "1017")) {
            return anonLoginUrl;
        }
        if (TextUtils.equals(actionId, "1018") ||
                (TextUtils.equals(actionId, "1002") && loginDone)
                ) {
            return fallbackUrl;
        }
        if (TextUtils.equals(actionId, "1002") && !loginDone) {
            return uploadUrl;
        }
        if (TextUtils.equals(actionId, "9003")) {
            return logUrl;
        }
        return uploadUrl;
    }

    /**
     * 返回额外参数
     * @return  map
     */
    public static synchronized Map<String, String> getExtraParams() {
        return extraParams;
    }

    /**
     * 合并写入额外参数，覆盖已有的同名参数
     * @param map  输入更新参数列表
     */
    public static synchronized void putExtraParams(Map<String, String> map) {
        // map must be non-null, because isEmpty is called on it. Unlike putExtraParam, null keys
        // or values in the input are copied as they are.
        if (!map.isEmpty()) {
            extraParams.putAll(map);
        }
    }

    /**
     * 写入单个额外参数，key为空或value为null时忽略
     */
    public static synchronized void putExtraParam(String key, String value) {
        if (!StringUtil.isEmpty(key) && value != null) {
            extraParams.put(key, value);
        }

    }

    /**
     * Maps the same action ids used by getUploadUrl to names and returns null for any other id.
     * Test mode has no effect here.
     */
    public static String getActionName(String actionId) {
        String str = null;
        if (TextUtils.equals("1017", actionId)) {
            str = "anonlogin";
        }
        else if (TextUtils.equals("1018", actionId)) {
            str = "active";
        }
        else if (TextUtils.equals("1002", actionId)) {
            str = "uplog";
        }
        else if (TextUtils.equals("9003", actionId)) {
            str = "upmd";
        }
        return str;
    }
}
