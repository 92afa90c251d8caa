/*
 * Wraps one row for MultiTypeAdapter: an int type that picks the registered delegate, and an
 * untyped data object that the delegate binds to the view. Equality and hashing use both fields,
 * so two items with the same type and equal data count as the same item.
 */
package com.iflytek.readassistant.base.view.adapter;

/**
 * 代表待显示到MultiTypeAdapter上的数据项
 */
public final class ItemData {
    /**
     * 数据项类型
     */
    private int type = -1;
    /**
     * 数据
     */
    private Object data;

    /**
     * 创建空的数据项
     */
    public ItemData() {
    }

    /**
     * 用一个数据项类别和数据包装构造一个数据项对象
     *
     * @param type 数据项类别，与注册到MultiTypeAdapter的数据项类型ID对应
     * @param data 数据包装
     */
    public ItemData(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public final int getType() {
        return type;
    }

    public final Object getData() {
        return data;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ItemData itemData = (ItemData) o;

        if (type != itemData.type) {
            return false;
        }
        // Null data equals only null data; otherwise the data's own equals decides.
        return data != null ? data.equals(itemData.data) : itemData.data == null;

    }

    @Override
    public final int hashCode() {
        int result = type;
        // Usual 31-multiplier mix, so type 2 with null data hashes to 62.
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "ItemData{"
                + "mType=" + type
                + ", mData=" + data
                + '}';
    }
}
