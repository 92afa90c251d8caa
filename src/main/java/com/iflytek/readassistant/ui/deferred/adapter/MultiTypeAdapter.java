/*
 * Extends DataAdapter so each view type maps either to a ready view instance or to a view class
 * built by reflection, and adds click and long-click callbacks for child views. Registration fills
 * SparseArrays keyed by view type, and createView looks them up when the list needs a new row.
 * getView lets the base class bind, then attaches new forwarders to matching child views, so
 * callbacks get the data at the row's current position.
 */
package com.iflytek.readassistant.ui.deferred.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.common.core.util.Logger;

import java.lang.reflect.Constructor;

/**
 * 提供多类型视图适配的{@link DataAdapter}实现
 */
public abstract class MultiTypeAdapter<DATA, VIEW extends View> extends DataAdapter<DATA, VIEW> {

	/**
	 * Both maps are keyed by the value getViewTypeOf returns, and getViewTypeCount adds up their
	 * entries.
	 */
	private SparseArray<Class<? extends VIEW>> viewClasses = new SparseArray<>();
	private SparseArray<VIEW> viewInstances = new SparseArray<>();

	/**
	 * The outer key is the view type and the inner key is the child view id; the setters only ever
	 * fill type 0.
	 */
	private SparseArray<SparseArray<ItemClickListener<DATA>>> clickListeners = new SparseArray<>();
	private SparseArray<SparseArray<ItemLongClickListener<DATA>>> longClickListeners = new SparseArray<>();

	/**
	 * 新实例
	 *
	 * @param context 创建视图使用的上下文
	 */
	public MultiTypeAdapter(Context context) {
		super(context);
	}

	/**
	 * 注册类型对应的组件构造器。构造器为公有的具备{@link Context}参数的构造函数，由反射生成
	 *
	 * @param viewType  类型标识
	 * @param viewClass 类型对应的组件类
	 * @return 当前适配器
	 * @see DataAdapter#getViewTypeOf(Object)
	 */
	public final MultiTypeAdapter<DATA, VIEW> registerViewClass(
			int viewType, Class<? extends VIEW> viewClass) {
		viewClasses.put(viewType, viewClass);
		return this;
	}

	/**
	 * 直接注册新类型的视图而不需要创建实例
	 *
	 * @param viewType 类型ID
	 * @param view     视图对象
	 * @return 当前适配器
	 * @see DataAdapter#getViewTypeOf(Object)
	 */
	public final MultiTypeAdapter<DATA, VIEW> registerView(int viewType, VIEW view) {
		if (view != null) {
			viewInstances.put(viewType, view);
		}
		return this;
	}

	/**
	 * 设置数据项中指定id视图的点击事件，仅作用于类型0的视图
	 *
	 * @param viewId    子视图id
	 * @param onClicked 点击事件回调
	 * @return 当前适配器
	 */
	public final MultiTypeAdapter<DATA, VIEW> setItemClickListener(int viewId,
	                                                               ItemClickListener<DATA> onClicked) {
		if (onClicked == null) {
			return this;
		}
		// Stored under type 0 only, so rows of other types get no click handling; a repeated view
		// id replaces the earlier listener.
		SparseArray<ItemClickListener<DATA>> clickListener = this.clickListeners.get(0);
		if (clickListener == null) {
			clickListener = new SparseArray<>();
			this.clickListeners.put(0, clickListener);
		}
		clickListener.put(viewId, onClicked);
		return this;
	}

	/**
	 * 设置数据项中指定id视图的长按事件，仅作用于类型0的视图
	 *
	 * @param viewId   子视图id
	 * @param listener 长按事件监听器
	 * @return 当前适配器
	 */
	public final MultiTypeAdapter<DATA, VIEW> setItemLongClickListener(int viewId, ItemLongClickListener<DATA> listener) {
		if (listener == null) {
			return this;
		}
		SparseArray<ItemLongClickListener<DATA>> listeners = this.longClickListeners.get(0);
		if (listeners == null) {
			listeners = new SparseArray<>();
			this.longClickListeners.put(0, listeners);
		}
		listeners.put(viewId, listener);
		return this;
	}

	/**
	 * Two registered classes plus one instance give 3; a type registered both ways counts twice.
	 */
	@Override
	public int getViewTypeCount() {
		// 注册的组件类与视图实例数量之和，至少为1
		return Math.max(viewClasses.size() + viewInstances.size(), 1);
	}

	@Override
	protected final VIEW createView(int viewType) {
		// A registered instance takes priority over a class and is returned itself, not a new
		// copy, every time that type is created.
		VIEW view = viewInstances.get(viewType);
		if (view == null) {
			// 尝试反射构建插件
			Class viewClass = viewClasses.get(viewType);
			if (viewClass == null) {
				return null;
			}
			try {
				// getConstructor finds only a public constructor taking exactly a Context; if none
				// exists or it throws, the error is logged and null is returned.
				Constructor viewCreator = viewClass.getConstructor(Context.class);
				view = (VIEW) viewCreator.newInstance(context);
			} catch (Exception e) {
				Logger.error("SimpleListAdapter", "createItemView()| error happened", e);
			}
		}
		return view;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View item = super.getView(position, view, parent);
		int viewType = getItemViewType(position);
		// 设置点击事件
		SparseArray<ItemClickListener<DATA>> clickListener = this.clickListeners.get(viewType);
		if (clickListener != null) {
			for (int i = 0; i < clickListener.size(); ++i) {
				int viewId = clickListener.keyAt(i);
				ItemClickListener<DATA> listener = clickListener.valueAt(i);
				// Forwarders are rebuilt on every call because a recycled row still holds ones
				// bound to its old position; ids not found in the row are skipped.
				View view2 = item.findViewById(viewId);
				if (listener == null || view2 == null) {
					continue;
				}
				view2.setOnClickListener(new ClickForwarder(this, listener, position, viewType, item));
			}
		}
		// 设置长按点击事件
		SparseArray<ItemLongClickListener<DATA>> longClickListener = this.longClickListeners.get(viewType);
		if (longClickListener != null) {
			for (int i = 0; i < longClickListener.size(); ++i) {
				int viewId = longClickListener.keyAt(i);
				ItemLongClickListener<DATA> listener = longClickListener.valueAt(i);
				View view2 = item.findViewById(viewId);
				if (listener == null || view2 == null) {
					continue;
				}
				view2.setOnLongClickListener(new LongClickForwarder(this, listener, position, viewType, item));
			}
		}
		return item;
	}

}
