/*
 * Sends crash, warning and version-change text as one operation statistics event. logCrash and
 * logCrashOnce each keep their own static counter and pass the text to saveCrashInfo.
 * saveCrashInfo wraps the text in a JSON object with the time, uid, app version, signed-in user
 * and device ids, and hands it to DataStatisticsHelper as an event extra. Any exception while
 * building or sending is swallowed, so reporting never throws to the caller.
 */
package com.iflytek.readassistant.business.document;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.UidCacheUtil;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.userindex.data.UserInfo;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 提供上报常见闪退信息的方法，以便快速定位崩溃原因
 */
public final class CrashReporter {

    /**
     * Caps for the two counters. Each is checked with <= before the increment, so counts 0 through
     * 10 pass and at most eleven reports of each kind go out per process.
     */
    private static final int MAX_ERROR = 10;
    private static final int MAX_WARNING = 10;

    private static int errorCount = 0;
    private static int warningCount = 0;

    /**
     * 上报版本变化
     */
    public static void logVersionChange(int oldVersion, int newVersion) {
        // Version changes are not counted against either cap, and empty text is not filtered here.
        saveCrashInfo("oldVersion= " + oldVersion + ", newVersion= " + newVersion);
    }

    /**
     * 汇报错误
     *
     * @param crashInfo
     */
    public static void logCrash(String crashInfo) {
        // Null or empty text is dropped without being counted.
        if (StringUtils.isEmpty(crashInfo) == false && errorCount <= MAX_ERROR) {
            errorCount++;
            saveCrashInfo(crashInfo);
        }
    }

    /**
     * 上报警告
     *
     * @param crashInfo
     */
    public static void logCrashOnce(String crashInfo) {
        if (StringUtils.isEmpty(crashInfo) == false && warningCount <= MAX_WARNING) {
            warningCount++;
            saveCrashInfo(crashInfo);
        }
    }

    /**
     * 保存错误、警告信息
     *
     * @param crashInfo
     */
    private static void saveCrashInfo(String crashInfo) {
        try {
            JSONObject json = new JSONObject();
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between threads.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
            String date = sdf.format(new Date());// 当前时间
            json.put("date_time", date);
            json.put("uid", UidCacheUtil.getInstance().getUid());
            json.put("except_value", crashInfo);
            // 加入当前version名字
            json.put("version", NetworkUtils.getVersion());

            // User fields are added only when someone is signed in. A null id or name becomes an
            // empty string, so both keys are still present.
            UserInfo userInfo = UserSessionProvider.getUserSession().getCurrentUser();
            if (userInfo != null) {
                String userId = userInfo.getUserId() != null ? userInfo.getUserId() : "";
                json.put("userid", userId);
                String userName = userInfo.getUserName() != null ? userInfo.getUserName() : "";
                json.put("userName", userName);
            }
            // Null device ids are sent as empty strings rather than left out.
            String imei = NetworkUtils.getImei();
            if (imei == null) {
                imei = "";
            }
            json.put("imei", imei);
            String imsi = NetworkUtils.getImsi();
            if (imsi == null) {
                imsi = "";
            }
            json.put("imsi", imsi);
            DataStatisticsHelper.recordOpEventWithBuilder("IF01001",
                    EventExtraBuilder.create().setExtra("i_crashinfo", json.toString()));
        } catch (Exception e) {
            // ignore 异常
        }
    }
}
