/*
 * Holds the label text and icon resource id for one dialog list row, which CommonDialogItemViews
 * reads to build that row. No code here assigns itemId, so toString shows it as null.
 */
package com.iflytek.readassistant.ui.dialog;

/**
 * 选择项
 *
 */
public final class CommonDialogItem {

    /**
     * 选择项id
     */
    private String itemId;

    /**
     * 选择项文字显示内容
     */
    private String itemName;

    /**
     * 选择项图片显示
     */
    private int itemDrawableId;

    /**
     * 构造函数
     * @param itemName 对话框列表项文字
     * @param itemDrawableId 对话框列表项图标图片
     */
    public CommonDialogItem(String itemName, int itemDrawableId) {
        // itemDrawableId is a drawable resource id, used by CommonDialogItemViews as the image
        // source through SkinHelper.
        this.itemName = itemName;
        this.itemDrawableId = itemDrawableId;
    }

    public final String getItemName() {
        return itemName;
    }

    public final int getItemDrawableId() {
        return itemDrawableId;
    }

    @Override
    public final String toString() {
        return "CommonDialogItem{" +
                "itemId='" + itemId + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemDrawableId=" + itemDrawableId +
                '}';
    }
}
