/*
 * Read-only view of account settings whose package-private fields are filled in by a builder in
 * the same package. toString prints only the app id, the channel id and the debug flag, and leaves
 * out the social-login ids and keys.
 */
package com.iflytek.drip.passport.sdk.config;

/**
 * 帐号中心配置信息，由 PassportConfigBuilder 生成
 */
public final class PassportConfig {
    String appId;
    String channelId;
    boolean debug;
    String qqAppId;
    String wxAppId;
    String weiboAppKey;
    String weiboRedirectUrl;

    /** 应用ID（请求参数 aid） */
    public String getAppId() {
        return appId;
    }

    /** 产品渠道（请求参数 df） */
    public String getChannelId() {
        return channelId;
    }

    /**
     * 调试模式下登记的日志 tag，非调试模式为 null（不登记）
     */
    public String getLogTag() {
        // Only the debug flag decides the result; there is no separate tag field.
        return debug ? "Passport" : null;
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
        return "PassportConfig{appId='" + appId + "', channelId='" + channelId + "', debug=" + debug + "}";
    }
}
