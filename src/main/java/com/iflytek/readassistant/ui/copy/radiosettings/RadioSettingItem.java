package com.iflytek.readassistant.ui.copy.radiosettings;

import java.io.Serializable;

/**
 * 单选的选项
 */
public final class RadioSettingItem implements Serializable{

    /**
     * The id doubles as the view id of the item's button and is how selection is tracked, so it
     * must be unique within one list.
     */
    private int id;
    private int value;
    /**
     * Lists of items travel through the EXTRA_LIST intent extra as a Serializable, so every field
     * must stay serializable.
     */
    private String name;

    /**
     * 构造方法
     *
     * @param id    item唯一id
     * @param value value值
     * @param name  显示名称
     */
    public RadioSettingItem(int id, int value, String name) {
        this.id = id;
        this.value = value;
        this.name = name;
    }

    /**
     * 唯一的id
     *
     * @return item唯一的id
     */
    public final int getId() {
        return id;
    }

    /**
     * 选项值
     *
     * @return the value
     */
    public final int getValue() {
        return value;
    }

    /**
     * 显示名称
     *
     * @return the display name
     */
    public final String getName() {
        return name;
    }

    @Override
    public final String toString() {
        return "RadioSettingItem{" +
                "mId=" + id +
                "mValue=" + value +
                ", mName='" + name + '\'' +
                '}';
    }
}
