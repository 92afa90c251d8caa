/*
 * Lets the save dialog ask its owner to save the picture.
 */
package com.iflytek.readassistant.ui.thumb;

/**
 * Thumb图片保存回调
 * 
 *
 */
public interface ThumbSaveCallback {
    void onSaveRequested();
}
