/*
 * Receives stats callbacks and writes their values into the app environment or the log policy
 * table. An empty id is rejected with RuntimeException before anything is set.
 */
package com.iflytek.statssdk.config;

import com.iflytek.statssdk.callback.StatCallback;
import com.iflytek.statssdk.entity.policy.ControlItem;
import com.iflytek.statssdk.env.AppEnvironment;
import com.iflytek.statssdk.util.StringUtil;

/**
 *
 * 日志设置接口实现类.
 */
public final class StatsSettingsImpl implements StatCallback {

    @Override
    public void onStatStart(String appid) {
        if (StringUtil.isEmpty(appid)) {
            throw new RuntimeException("appId cannot be empty");
        }

        AppEnvironment.getInstance().setAppId(appid);
    }

    @Override
    public void onStatFailed(String subId) {
        if (StringUtil.isEmpty(subId)) {
            throw new RuntimeException("channelId cannot be empty");
        }

        // The value arriving as subId is stored as the channel.
        AppEnvironment.getInstance().setChannel(subId);
    }

    @Override
    public void onStatResult(String controlKey, ControlItem controlItem) {
        // Stores the item as given, replacing any policy already held for that key.
        LogConfigController.putLogPolicy(controlKey, controlItem);
    }
}
