/*
 * Collects passport settings through chained setters, each writing one field of a single held
 * config and returning the builder. build copies every field into a new config, so a config
 * already built keeps its values when setters run again. One builder can therefore produce several
 * configs that differ only in the fields changed between calls.
 */
package com.iflytek.drip.passport.sdk.config;

/**
 * 帐号中心配置构造器
 */
public final class PassportConfigBuilder {
    /**
     * Held for the builder's whole life and never handed out; only copies leave through build.
     */
    private final PassportConfig config = new PassportConfig();

    public PassportConfigBuilder setAppId(String appId) {
        config.appId = appId;
        return this;
    }

    public PassportConfigBuilder setChannelId(String channelId) {
        config.channelId = channelId;
        return this;
    }

    public PassportConfigBuilder setDebug(boolean debug) {
        config.debug = debug;
        return this;
    }

    public PassportConfigBuilder setQqAppId(String qqAppId) {
        config.qqAppId = qqAppId;
        return this;
    }

    public PassportConfigBuilder setWxAppId(String wxAppId) {
        config.wxAppId = wxAppId;
        return this;
    }

    public PassportConfigBuilder setWeiboAppKey(String weiboAppKey) {
        config.weiboAppKey = weiboAppKey;
        return this;
    }

    public PassportConfigBuilder setWeiboRedirectUrl(String weiboRedirectUrl) {
        config.weiboRedirectUrl = weiboRedirectUrl;
        return this;
    }

    /**
     * Each call returns a new config with the current values.
     */
    public PassportConfig build() {
        PassportConfig result = new PassportConfig();
        result.appId = config.appId;
        result.channelId = config.channelId;
        result.debug = config.debug;
        result.qqAppId = config.qqAppId;
        result.wxAppId = config.wxAppId;
        result.weiboAppKey = config.weiboAppKey;
        result.weiboRedirectUrl = config.weiboRedirectUrl;
        return result;
    }
}
