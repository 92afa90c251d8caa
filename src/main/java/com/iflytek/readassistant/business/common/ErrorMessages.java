/*
 * Maps error-code strings to user-facing Chinese messages through a static table filled once at
 * class load. getErrorMessage adds a numeric-range fallback for codes the table lacks or leaves
 * blank, and isValidCode singles out one code; both only read shared state after initialization.
 */
package com.iflytek.readassistant.business.common;

import com.iflytek.readassistant.base.cache.CommonUtils;

import java.util.HashMap;

/**
 * 错误信息提示
 */
public final class ErrorMessages {

    /**
     * Keys are exact code strings; an empty value means the code is known but has no message of
     * its own.
     */
    private static HashMap<String, String> messages = new HashMap<String, String>();

    static {
        messages.put("400-500", "网络异常，请检查您的网络设置");
        messages.put("801701", "网络异常，请检查您的网络设置");
        messages.put("801702", "网络异常，请检查您的网络设置");
        messages.put("801703", "网络异常，请检查您的网络设置");
        messages.put("801705", "网络异常，请检查您的网络设置");
        messages.put("801706", "网络异常，请检查您的网络设置");
        messages.put("100001", "");
        messages.put("100002", "");
        messages.put("200001", "");
        messages.put("200002", "获取数据失败，请稍后重试");
        messages.put("200003", "");
        messages.put("200004", "");
        messages.put("200005", "");
        messages.put("300001", "");
        messages.put("999999", "网络异常，请检查您的网络设置");

        messages.put("10100——11099", "");
        messages.put("10117", "不支持此类内容播报");

        messages.put("20001——22005", "");

        messages.put("800001", "网络未连接");
        messages.put("800002", "");

        messages.put("900001", "该内容播报出错");
        messages.put("900002", "播报功能出错，请稍后再试");
        messages.put("900003", "不支持此类内容播报");
        messages.put("900004", "播报功能出错，请稍后再试");
        messages.put("900005", "播报结束");
        messages.put("900006", "播报功能出错，请稍后再试");

        messages.put("300001", "");
        messages.put("300002", "");
        messages.put("300003", "");
        messages.put("300004", "获取数据失败，请稍后重试");
        messages.put("300005", "");
    }

    /**
     * 获取错误码对应的错误信息
     *
     * @param code 错误码
     * @return 错误码对应的错误信息
     */
    public static String getErrorMessage(String code) {
        String msg = "";
        // A code that CommonUtils treats as empty returns "" at once, without a table lookup.
        if (CommonUtils.isCharSequenceEmpty(code)) {
            return msg;
        }

        msg = messages.get(code);
        // The fallback runs for absent and blank entries alike; e.g. "10500" is absent, parses to
        // 10500, falls in 10100..11099 and yields the playback error text, while "100001" maps to
        // "", lies outside both ranges and stays "".
        if (CommonUtils.isCharSequenceEmpty(msg)) {
            // 没有获取到假设是播报的错误码，再试一次
            int intCode = CommonUtils.parseIntSafe(code);
            if (10100 <= intCode && intCode <= 11099) {
                msg = "该内容播报出错";
            }
            if (20001 <= intCode && intCode <= 22005) {
                msg = "该内容播报出错";
            }
        }

        // An absent code outside both ranges comes back as the map's null, not "".
        return msg;
    }

    /**
     * 判断错误码是否有效（"999998"视为无效）
     */
    public static boolean isValidCode(String code) {
        // Only this exact code is invalid; null and every other string count as valid.
        if ("999998".equals(code)) {
            return false;
        }

        return true;
    }
}
