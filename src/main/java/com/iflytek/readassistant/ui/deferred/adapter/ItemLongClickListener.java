package com.iflytek.readassistant.ui.deferred.adapter;

/**
 * 数据项长按点击监听器，由{@link MultiTypeAdapter#setItemLongClickListener(int, ItemLongClickListener)}设置
 *
 * @param <DATA> 数据类型
 */
public interface ItemLongClickListener<DATA> {

	/**
	 * 发生项目长按时回调
	 *
	 * @param data   数据项
	 * @param viewId 长按到的视图id
	 * @return 是否拦截事件
	 */
	boolean onItemLongClick(DATA data, int viewId);

}
