/*
 * Maps a platform value to a fresh handler for one login attempt. A value with no case yields
 * null, and a null argument throws from the switch.
 */
package com.iflytek.drip.passport.sdk.sns.platform;

import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatform;

public final class SnsPlatformFactory {
    public static SnsAuthHandler create(SnsPlatform snsPlatform) {
        SnsAuthHandler handler = null;
        switch (snsPlatform) {
            case QQ:
                handler = new QqAuthHandler();
                break;
            case WEIXIN:
                handler = new WeixinAuthHandler();
                break;
            case WEIBO:
                handler = new WeiboAuthHandler();
                break;
        }
        return handler;
    }
}
