/*
 * Names the third-party platforms; SnsAuthListener tags each result with one.
 */
package com.iflytek.drip.passport.sdk.sns.platform;

/**
 * 第三方平台类型
 */
public enum SnsPlatform {
    QQ,
    WEIXIN,
    WEIBO,
    TAOYUN
}
