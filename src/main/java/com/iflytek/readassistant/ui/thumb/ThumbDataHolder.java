/*
 * Process-wide hand-off for the image list and starting index that ThumbPreviewActivity reads in
 * parseBundle. An unset or empty list makes that activity close right away. The single instance is
 * created lazily, with double-checked locking on the class.
 */
package com.iflytek.readassistant.ui.thumb;

import com.iflytek.readassistant.business.common.ImageData;

import java.util.List;

/**
 * 用来临时保存图片数据
 * 
 */
public class ThumbDataHolder {
    private List<ImageData> images;

    /**
     * Not range-checked here. onCreate replaces any value outside the kept items with 0.
     */
    private int currentIndex;

    private static ThumbDataHolder instance;

    public static ThumbDataHolder getInstance() {
        if (instance == null) {
            synchronized (ThumbDataHolder.class) {
                if (instance == null) {
                    instance = new ThumbDataHolder();
                }
            }
        }
        return instance;
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    public final void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public final List<ImageData> getImages() {
        return images;
    }

    public final void setImages(List<ImageData> images) {
        this.images = images;
    }
}
