/*
 * Plain holder for one skinnable attribute: its name, the resource id it points to, that
 * resource's entry and type names, and an optional DynamicAttr. SkinAttrSet keys these by
 * attrName, so one with a null or empty name is never stored there.
 */
package com.iflytek.skin.manager.model;

/**
 * 存储支持框架的属性信息
 */

public final class SkinAttr {
    //属性名
    public String attrName;
    //属性对应的资源ID
    public int refId;
    //属性对应的资源昵称
    public String refName;
    //属性对应的资源类型
    public String typeName;
    //动态属性
    public DynamicAttr dynamicAttr;
    public SkinAttr() {

    }

    public SkinAttr(String attrName) {
        this.attrName = attrName;
    }

    @Override
    public final String toString() {
        return "SkinAttr{" +
                "mAttrName='" + this.attrName + '\'' +
                ", mAttrValueRefId=" + this.refId +
                ", mAttrValueRefName='" + this.refName + '\'' +
                ", mAttrValueTypeName='" + this.typeName + '\'' +
                ", mDynamicAttr='" + this.dynamicAttr + '\'' +
                '}';
    }
}
