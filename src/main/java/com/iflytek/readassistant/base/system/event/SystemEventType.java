package com.iflytek.readassistant.base.system.event;

/**
 * 系统事件类型
 */
public enum SystemEventType {
    //电话相关状态
    phone,

    //屏幕相关状态
    screen,

    //网络相关状态
    network,

    //剪贴板相关状态
    clipboard,
}
