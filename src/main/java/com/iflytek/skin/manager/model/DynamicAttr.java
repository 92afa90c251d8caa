/*
 * Request to attach one skin attribute to a view, read by SkinViewHelper.buildAttrSet. The
 * one-argument constructor sets keepInstance, so the name is converted without a resource lookup
 * and refId stays -1. The two-argument constructor stores a resource id to be looked up.
 */
package com.iflytek.skin.manager.model;

/**
 * 动态添加到View上的皮肤属性
 */

public class DynamicAttr {
    /**
     * 属性名，比如background
     * 表示使用到皮肤框架的属性
     */
    public String attrName;
    /**
     * 属性值对应的资源ID
     * 如果保持默认的，那么可以不用传
     */
    public int refId = -1;
    /**
     * 是否保持实例，默认为false
     * 为true时不解析资源ID，直接转换为皮肤属性
     */
    public boolean keepInstance = false;

    /**
     * 不需要改变属性值
     *
     * @param attrName 需要应用到皮肤框架的属性
     */
    public DynamicAttr(String attrName) {
        this.attrName = attrName;
        this.keepInstance = true;
    }

    /**
     * 需要改变属性值，比如需要改变TextView的textColor
     *
     * @param attrName 需要应用到皮肤框架的属性
     * @param refId    属性值对应的资源ID
     */
    public DynamicAttr(String attrName, int refId) {
        this.attrName = attrName;
        this.refId = refId;
        this.keepInstance = false;
    }

    @Override
    public String toString() {
        // Used only as text; its labels carry m-prefixed names that differ from the field names.
        return "DynamicAttr{" +
                "mAttrName='" + attrName + '\'' +
                ", mAttrValueRefId=" + refId +
                ", keepInstance=" + keepInstance +
                '}';
    }
}
