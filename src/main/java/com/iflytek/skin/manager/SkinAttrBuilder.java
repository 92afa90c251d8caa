/*
 * Chainable builder for a view's skin attributes. Add, remove or clear entries, with each call
 * returning the builder, then call apply to switch skinning on or off.
 */
package com.iflytek.skin.manager;

import com.iflytek.skin.manager.model.DynamicAttr;

/**
 * 换肤属性构建接口
 */
public interface SkinAttrBuilder {

    /**
     * 是否启动换肤
     */
    void apply(boolean enable);

    /**
     * 增加换肤属性
     */
    SkinAttrBuilder addAttr(String attrName, int refId);

    /**
     * 移除换肤属性
     */
    SkinAttrBuilder removeAttr(String attrName, int refId);

    SkinAttrBuilder addAttrs(DynamicAttr... attrs);

    SkinAttrBuilder removeAttrs(DynamicAttr... attrs);

    /**
     * 清楚所有皮肤属性标签
     */
    SkinAttrBuilder clear();
}
