package com.iflytek.pushlib;

/**
 * 推送id提供程序接口
 */
public interface PushIdProvider {
    /**
     * 获取推送Id
     * 
     */
    String getPushId();
}
