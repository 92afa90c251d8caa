package com.iflytek.readassistant.ui.deferred.adapter;

import android.view.View;

/**
 * 数据项点击监听器
 *
 * @param <DATA> 数据类型
 */
public interface ItemClickListener<DATA> {

	/**
	 * 发生项目点击事件时回调
	 *
	 * @param parent 数据项所属的视图
	 * @param data   数据项
	 * @param viewId 点击到的视图id
	 */
	void onItemClick(View parent, DATA data, int viewId);

}
