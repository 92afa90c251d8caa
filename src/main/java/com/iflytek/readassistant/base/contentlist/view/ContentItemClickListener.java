package com.iflytek.readassistant.base.contentlist.view;

import android.view.View;

/**
 * CONTENT is the item type handed back as the clicked content.
 */
public interface ContentItemClickListener <CONTENT> {
    /**
     * 内容点击监听器
     * @param view
     * @param index
     * @param content
     * @param param 为用户自定义传入的参数，用于区分或传递参数
     */
    void onComponentClicked(View view, int index, CONTENT content, Object param);
}
