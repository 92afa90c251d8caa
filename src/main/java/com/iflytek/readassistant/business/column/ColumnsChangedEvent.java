package com.iflytek.readassistant.business.column;

/**
 * 定义栏目列表更新事件
 *
 */
public final class ColumnsChangedEvent {
    /**
     * 栏目列表更新消息
     */
    public ColumnsChangedEvent() {

    }
}
