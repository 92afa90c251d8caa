package com.iflytek.readassistant.base.view.adapter;

import android.content.Context;
import android.view.View;

/**
 * 项显示界面的代理类，负责生产相关显示对象
 */
public interface ItemViewDelegate<VIEW extends View, DATA> {
    /**
     * 创建项视图对象
     */
    VIEW createView(Context context);

    /**
     * 将数据绑定到指定的视图上
     */
    void bindView(VIEW view, DATA data);
}
