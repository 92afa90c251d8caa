/*
 * Snapshot of a category taken from a protocol CategoryEntity. The static fromModel copies the
 * server id, client id, name, icon url and order. Every field is private and has only a getter, so
 * no method of this class changes it after the copy.
 */
package com.iflytek.readassistant.business.listen.sync.model;

import com.iflytek.readassistant.business.protocol.CategoryEntity;

import java.io.Serializable;

/**
 * 类别信息
 */
public final class ListenCategory implements Serializable {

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

    /**
     * 将Model对象转化为对象实例
     *
     * @param model Model对象
     */
    public static ListenCategory fromModel(CategoryEntity model) {
        // A null entity yields null rather than an empty category, so callers must check the
        // result before using any getter.
        ListenCategory instance = null;
        if (model != null) {
            instance = new ListenCategory();
            instance.categorySid = model.categorySid;
            instance.categoryCid = model.categoryCid;

            instance.name = model.name;
            instance.imgUrl = model.imgUrl;
            instance.order = model.order;
        }

        return instance;
    }

    public String getCategorySid() {
        return categorySid;
    }

    public String getCategoryCid() {
        return categoryCid;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getOrder() {
        return order;
    }

    @Override
    public String toString() {
        return "ListenCategory{" + "mCategorySid='" + categorySid + '\''
                + ", mCategoryCid='" + categoryCid + '\'' + ", mName='" + name
                + '\'' + ", mImgUrl='" + imgUrl + '\'' + ", mOrder=" + order
                + '}';
    }
}
