/*
 * Gathers the QQ, wx and Weibo settings through chained setters and hands them to
 * SnsPlatformConfig in build. SnsPlatformConfig has only final fields, so it cannot change
 * afterwards. Each build makes a new config from the current values, so later setter calls affect
 * only later builds, and unset fields pass through as null.
 */
package com.iflytek.drip.passport.sdk.sns.config;

import com.iflytek.drip.passport.sdk.sns.model.SnsPlatformConfig;

/**
 * 第三方平台配置构造器
 */
public final class SnsConfigBuilder {
    private String qqAppId;
    private String wxAppId;
    private String weiboAppKey;
    private String weiboRedirectUrl;

    public SnsConfigBuilder setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
        return this;
    }

    public SnsConfigBuilder setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    public SnsConfigBuilder setWeiboAppKey(String weiboAppKey) {
        this.weiboAppKey = weiboAppKey;
        return this;
    }

    public SnsConfigBuilder setWeiboRedirectUrl(String weiboRedirectUrl) {
        this.weiboRedirectUrl = weiboRedirectUrl;
        return this;
    }

    public SnsPlatformConfig build() {
        return new SnsPlatformConfig(qqAppId, wxAppId, weiboAppKey, weiboRedirectUrl);
    }
}
