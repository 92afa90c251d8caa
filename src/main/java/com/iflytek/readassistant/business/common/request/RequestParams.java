/*
 * Supplies header values for requests. Each getter returns its own field when StringUtils deems it
 * non-empty, and otherwise falls back to a device query, the current user session, or a fixed
 * value. In RequestBuilder's use the fields start unset, so the fallbacks supply the values,
 * re-read on each call rather than cached.
 */
package com.iflytek.readassistant.business.common.request;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.lib.utils.device.CpuUtils;
import com.iflytek.common.lib.utils.device.MacUtils;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.UidCacheUtil;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;

/**
 * 请求头信息，未设置的字段取设备、会话或默认值
 */
public final class RequestParams {

    private String imsi;
    private String imei;
    private String osId;
    private String ua;
    private String ap;
    private String df;
    private String androidId;
    private String cpu;
    private String mac;
    private String cellId;
    private String density;
    private String userId;

    private String uid;
    private String sessionId;
    private String appId;
    private String caller;
    private String version;
    private String uuid;

    /**
     * Package-visible entry point that ignores the byte value and delegates to the private no-arg
     * constructor, so only same-package code can create instances.
     */
    RequestParams(byte ignored) {
        this();
    }

    private RequestParams() {
    }

    public final String getImsi() {
        if (!StringUtils.isEmpty(imsi)) {
            return imsi;
        }

        // nullToEmpty keeps the result non-null even when the device query returns null.
        return StringUtils.nullToEmpty(NetworkUtils.getImsi());
    }

    /**
     * @return 用户手机的imei值
     */
    public final String getImei() {
        if (!StringUtils.isEmpty(imei)) {
            return imei;
        }

        return StringUtils.nullToEmpty(NetworkUtils.getImei());
    }

    public final String getOsId() {
        if (!StringUtils.isEmpty(osId)) {
            return osId;
        }
        return StringUtils.nullToEmpty(NetworkUtils.getOsId());
    }

    public final String getUa() {
        if (!StringUtils.isEmpty(ua)) {
            return ua;
        }

        return StringUtils.nullToEmpty(NetworkUtils.getUa());
    }

    public final String getAp() {
        if (!StringUtils.isEmpty(ap)) {
            return ap;
        }

        // Calls toString on the access point, so this fallback requires getAccessPoint to return
        // an object.
        return StringUtils.nullToEmpty(NetworkUtils.getAccessPoint().toString());
    }

    /**
     * 设备指纹
     */
    public final String getDf() {
        if (!StringUtils.isEmpty(df)) {
            return df;
        }

        // Falls back to a fixed device-fingerprint literal rather than a device query.
        return StringUtils.nullToEmpty("97010010");
    }

    public final String getVersion() {
        if (!StringUtils.isEmpty(version)) {
            return version;
        }

        // Unlike most getters, the fallback is not wrapped in nullToEmpty, so whatever
        // NetworkUtils returns, null included, is passed on.
        return NetworkUtils.getVersion();
    }

    public final String getUuid() {
        if (!StringUtils.isEmpty(uuid)) {
            return uuid;
        }
        // Same unwrapped fallback as getVersion.
        return NetworkUtils.getUuid();
    }

    /**
     * 设备的ANDROID_ID
     */
    public final String getAndroidId() {
        if (!StringUtils.isEmpty(androidId)) {
            return androidId;
        }

        return StringUtils.nullToEmpty(NetworkUtils.getAndroidId());
    }

    /**
     * 设备CPU信息
     */
    public final String getCpu() {
        if (!StringUtils.isEmpty(cpu)) {
            return cpu;
        }

        return StringUtils.nullToEmpty(CpuUtils.getCpuInfo());
    }

    /**
     * 设备的Mac信息
     */
    public final String getMac() {
        if (!StringUtils.isEmpty(mac)) {
            return mac;
        }

        return StringUtils.nullToEmpty(MacUtils.getMac());
    }

    /**
     * 移动设备网络base station ID
     */
    public final String getCellId() {
        if (!StringUtils.isEmpty(cellId)) {
            return cellId;
        }

        return StringUtils.nullToEmpty(NetworkUtils.getCellId());
    }

    /**
     * 当前设备的density信息
     */
    public final String getDensity() {
        if (!StringUtils.isEmpty(density)) {
            return density;
        }

        return StringUtils.nullToEmpty(String.valueOf(NetworkUtils.getDensity()));
    }

    public final String getUid() {
        if (!StringUtils.isEmpty(uid)) {
            return uid;
        }

        // Falls back to the cached uid from UidCacheUtil, also not wrapped in nullToEmpty.
        return UidCacheUtil.getInstance().getUid();
    }

    public final String getUserId() {
        String userId = "";
        if (!StringUtils.isEmpty(this.userId)) {
            userId = this.userId;
        } else {
            try {
                // Any exception along the session chain, such as a null session or user info
                // throwing NullPointerException, is swallowed and the result stays "".
                userId = UserSessionProvider.getUserSession().getUserInfo().getUserId();
            } catch (Exception e) {
            }
        }

        return userId;
    }

    /**
     * 用户的session编号
     */
    public final String getSessionId() {
        String sessionId;
        if (!StringUtils.isEmpty(this.sessionId)) {
            sessionId = this.sessionId;
        } else {
            sessionId = "";
            try {
                // Same pattern as getUserId: "" is preset so a failed lookup still returns an
                // empty string.
                sessionId = UserSessionProvider.getUserSession().getUserInfo().getSessionId();
            } catch (Exception e) {
            }
        }

        return sessionId;
    }

    /**
     * 应用编号
     */
    public final String getAppId() {
        if (!StringUtils.isEmpty(appId)) {
            return appId;
        }

        // Falls back to a fixed literal app id when none is set.
        return "YOUR_APP_ID";
    }

    /**
     * 调用者
     */
    public final String getCaller() {
        if (!StringUtils.isEmpty(caller)) {
            return caller;
        }

        // The caller defaults to an empty string.
        return "";
    }
}
