package com.iflytek.common.lib.net.api;

/**
 * 命令请求的回调标记：实现者随请求保存，本身不声明方法
 */
public interface CommandCallback {
}
