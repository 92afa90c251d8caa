/*
 * Plain mutable holder for the app id, channel id and app version strings.
 */
package com.iflytek.crashcollect.userstrategy;

/**
 * 接入方信息，随每个上传请求和崩溃记录发送
 */
public class UserStrategyInfo {

    public String appId;
    public String channelId;
    public String appVersion;
}
