package com.iflytek.statssdk.callback;

/**
 * 标记接口
 *
 */
public interface SdkMarker {
}
