/*
 * Pairs a category client id with an item client id. fromModel builds it from a protocol
 * StringPairMessage, and only the item id has a setter.
 */
package com.iflytek.readassistant.business.listen.sync.model;

import com.iflytek.readassistant.business.protocol.StringPairMessage;

import java.io.Serializable;

/**
 * 关联数据分层
 *
 */
public final class ListenRelation implements Serializable {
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

    /**
     * 将Model对象转化为对象实例
     *
     * @param model Model对象
     */
    public static ListenRelation fromModel(StringPairMessage model) {
        ListenRelation instance = null;
        if (model != null) {
            instance = new ListenRelation();

            // The pair is ordered: first becomes the category id and second the item id. A message
            // built the other way round would link the wrong records.
            instance.categoryCid = model.first;
            instance.itemCid = model.second;
        }

        return instance;
    }

    @Override
    public String toString() {
        return "ListenRelation{" + "mItemCid='" + itemCid + '\''
                + ", mCategoryCid='" + categoryCid + '\'' + '}';
    }
}
