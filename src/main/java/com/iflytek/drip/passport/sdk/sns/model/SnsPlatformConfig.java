/*
 * Holds the four third-party platform settings in final fields that only the constructor sets, and
 * getters read them back, so a config never changes after SnsConfigBuilder builds it. toString
 * prints all four values, including the Weibo app key.
 */
package com.iflytek.drip.passport.sdk.sns.model;

/**
 * 第三方平台配置信息，由 SnsConfigBuilder 生成
 */
public final class SnsPlatformConfig {
    private final String qqAppId;
    private final String wxAppId;
    private final String weiboAppKey;
    private final String weiboRedirectUrl;

    public SnsPlatformConfig(String qqAppId, String wxAppId, String weiboAppKey, String weiboRedirectUrl) {
        this.qqAppId = qqAppId;
        this.wxAppId = wxAppId;
        this.weiboAppKey = weiboAppKey;
        this.weiboRedirectUrl = weiboRedirectUrl;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWeiboAppKey() {
        return weiboAppKey;
    }

    public String getWeiboRedirectUrl() {
        return weiboRedirectUrl;
    }

    @Override
    public String toString() {
        // A null field prints as the text null.
        return "SnsPlatformConfig{qqAppId='" + qqAppId + "', wxAppId='" + wxAppId + "', weiboAppKey='"
                + weiboAppKey + "', weiboRedirectUrl='" + weiboRedirectUrl + "'}";
    }
}
