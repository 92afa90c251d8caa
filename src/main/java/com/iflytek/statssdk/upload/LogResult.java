/*
 * Success, uid and phone number are fixed when the object is built. Two mutable slots are filled
 * in afterwards: extraData, read back by getResponse, and message, read back by getConfigTime.
 */
package com.iflytek.statssdk.upload;

/**
 * 一次请求的结果：是否成功，服务端返回的uid和手机号，以及各命令的附带数据
 * (匿名登录为AnonLoginResponse，激活日志为配置组数组，其message为服务端配置时间)
 */
public final class LogResult {
    private final boolean success;
    private final String uid;
    private final String phoneNo;
    private Object extraData;
    /**
     * Set through setMessage, but read only through getConfigTime.
     */
    private String message;

    public LogResult(boolean success, String uid, String phoneNo) {
        this.success = success;
        this.uid = uid;
        this.phoneNo = phoneNo;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public Object getResponse() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public String getConfigTime() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
