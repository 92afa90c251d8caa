/*
 * Wraps one ImageData for the preview pager together with a view type. TYPE_PIC is the only type
 * defined, and it is the value that the adapter's view creation and bindData check against.
 */
package com.iflytek.readassistant.ui.thumb;

import com.iflytek.readassistant.business.common.ImageData;

/**
 * 图片数据类
 * 
 */
public final class ThumbItem {
    /**
     * 图片类型
     */
    public static final int TYPE_PIC = 0;
    /**
     * 图集项类型
     */
    public int type = TYPE_PIC;
    /**
     * 图片数据
     */
    public ImageData imageData;

    public ThumbItem(ImageData imageData) {
        this.imageData = imageData;
    }

    @Override
    public final String toString() {
        return "ThumbItem{" + "type=" + type + ", imageData=" + imageData + '}';
    }
}
