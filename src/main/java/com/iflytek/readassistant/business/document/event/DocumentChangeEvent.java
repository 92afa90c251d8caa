/*
 * Event that carries one flag saying whether the document list has finished initializing; the flag
 * starts false until setInit is called.
 */
package com.iflytek.readassistant.business.document.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 文档改变事件
 *
 */
public final class DocumentChangeEvent extends EventBaseParam {
    /**
     * 构造函数
     */
    public DocumentChangeEvent() {
        super("000000","");
    }

    /**
     * 设置 是否 已初始化
     */
    public void setInit(boolean isInit){
        this.isInit = isInit;
    }

    /**
     * 是否已初始化
     */
    public boolean getInit(){
        return this.isInit;
    }

    @Override
    public String toString() {
        return "EventDocumentChange{" +
                "isInit=" + isInit +
                '}';
    }

    private boolean isInit;         //是否已进行初始化
}
