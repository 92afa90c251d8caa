package com.iflytek.crashcollect.util;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.util.string.StringUtils;

/**
 * Static helpers that classify a CrashInfo by its numeric type and derive a bug id from it.
 */
public class CrashUtils {

    /**
     * 是否为Java异常
     * @param crashInfo 异常信息
     * @return true：异常属于java异常；false：其他异常
     */
    public static boolean isJavaCrash(CrashInfo crashInfo) {
        return crashInfo.type == 1;
    }

    /**
     * 是否为Native异常
     * @param crashInfo 异常信息
     * @return true：异常属于native异常；false：其他异常
     */
    public static boolean isNativeCrash(CrashInfo crashInfo) {
        return crashInfo.type == 2;
    }

    /**
     * 判断堆栈是否包含应用自身包名下的代码
     * @param stack 堆栈文本
     * @return true：包含；false：不包含
     */
    public static boolean isIflytekPackage(String stack) {
       // This matches the substring anywhere in the text, so longer names that start with it also
       // count. A null stack gives false.
       return stack != null && stack.contains("com.iflytek");
    }

    /**
     * 判断是否属于其他异常（类型为0、4或3）
     * @param crashInfo 异常信息
     * @return true属于其他异常，false不是
     */
    public static boolean isOtherCrash(CrashInfo crashInfo) {
        return crashInfo.type == 0 || crashInfo.type == 4 || crashInfo.type == 3;
    }

    /**
     * 生成bug id
     * @param crashInfo 信息对象
     * @param keyStack 关键堆栈信息
     * @return String
     */
    public static String generateBugId(CrashInfo crashInfo, String[] keyStack) {
        // 格式依次为：appId_android_异常类型_keyStack[1]_keyStack[0]，再取摘要
        String originBugId = crashInfo.appId.toLowerCase() + "_android_" + crashInfo.type + "_" + keyStack[1] + "_" + keyStack[0] ;

        // The same appId (in any case), type and first two keyStack entries always give the same
        // id. keyStack needs at least two entries and appId must be non-null, or this throws.
        String bugId = StringUtils.digest(originBugId);
        if (Logging.isDebugable()) {
            Logging.d("CrashUtils", "originBugId:" + originBugId + "--->===============" + bugId);
        }
        return bugId;
    }
}
