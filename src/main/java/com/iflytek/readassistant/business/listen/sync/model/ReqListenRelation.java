/*
 * Mutable request-side pair linking an item client id to a category client id, both set through
 * setters. Unlike ListenRelation, it has no conversion from a protocol message.
 */
package com.iflytek.readassistant.business.listen.sync.model;

import java.io.Serializable;

/**
 * 关联数据分层
 */
public final class ReqListenRelation implements Serializable {

    // 内容标识
    private String itemCid;
    // 类别标识
    private String categoryCid;

    public String getItemCid() {
        return itemCid;
    }

    public void setItemCid(String itemCid) {
        this.itemCid = itemCid;
    }

    public String getCategoryCid() {
        return categoryCid;
    }

    public void setCategoryCid(String categoryCid) {
        this.categoryCid = categoryCid;
    }

    @Override
    public String toString() {
        return "ReqListenRelation{" + "mItemCid='" + itemCid + '\''
                + ", mCategoryCid='" + categoryCid + '\'' + '}';
    }
}
