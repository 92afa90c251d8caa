/*
 * Configures the stats SDK when it calls initConfig. It passes the app id and branch number
 * through the StatCallback, then gives the oplog and crashlognew tables the same policy: upload
 * strategy 2 and cache strategy 2.
 */
package com.iflytek.readassistant.business.statisitics;

import android.content.Context;

import com.iflytek.statssdk.callback.ConfigInitializer;
import com.iflytek.statssdk.callback.StatCallback;
import com.iflytek.statssdk.entity.policy.LogPolicyBuilder;

/**
 * 自定义日志配置类，设置应用id、分支号和各日志表的规则
 */
public class StatisticsLogConfigImpl implements ConfigInitializer {

    /**
     * Each table gets its own LogPolicyBuilder instance with identical settings; another table
     * would need its own onStatResult call here.
     */
    @Override
    public void initConfig(Context context, StatCallback statcallback) {
        // 设置应用id
        statcallback.onStatStart("YOUR_APP_ID");
        // 设置分支号
        statcallback.onStatFailed("97010010");
        // 设置oplog日志规则
        statcallback.onStatResult(
                "oplog",
                new LogPolicyBuilder().setUploadStrategy(2).setCacheStrategy(2).build());
        // 设置crashlognew日志规则
        statcallback.onStatResult("crashlognew",
                new LogPolicyBuilder().setUploadStrategy(2).setCacheStrategy(2).build());
    }

}
