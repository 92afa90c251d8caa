/*
 * Mutable category holder on the request side, with server id, client id, name, icon url and
 * order. Every value comes only through its setters. Unlike ListenCategory, it has no factory and
 * no conversion.
 */
package com.iflytek.readassistant.business.listen.sync.model;

import java.io.Serializable;

/**
 * 类别信息
 */
public final class ReqListenCategory implements Serializable {

    // 类别标识
    private String categorySid;
    // 客户端类别id
    private String categoryCid;

    // 名称
    private String name;
    // 图标url
    private String imgUrl;
    // 顺序
    private long order = -1;

    public String getCategorySid() {
        return categorySid;
    }

    public void setCategorySid(String categorySid) {
        this.categorySid = categorySid;
    }

    public String getCategoryCid() {
        return categoryCid;
    }

    public void setCategoryCid(String categoryCid) {
        this.categoryCid = categoryCid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns -1 until setOrder is called, since the field starts at -1.
     */
    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    @Override
    public String toString() {
        return "ReqListenCategory{" + "mCategorySid='" + categorySid + '\''
                + ", mCategoryCid='" + categoryCid + '\'' + ", mName='" + name
                + '\'' + ", mImgUrl='" + imgUrl + '\'' + ", mOrder=" + order
                + '}';
    }
}
