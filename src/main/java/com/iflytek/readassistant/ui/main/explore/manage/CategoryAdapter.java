/*
 * Supplies the category rows on the left of the subscription management screen. It builds one
 * SubscribeCategoryItemView per row and highlights the row at selectedPosition. Callers set the
 * list and the selected index, then notify the adapter so the rows are redrawn.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.business.subscribe.SubCategoryInfo;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.List;

/**
 *{@link SubscribeManageActivity} 中，左边列表的适配器
 */

public final class CategoryAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied; while it is null, getCount reports zero rows.
	 */
	private List<SubCategoryInfo> categories;

	public final void setCategories(List<SubCategoryInfo> categories) {
		this.categories = categories;
	}

	/**
	 * Starts at 0, so the first row is highlighted until another index is set.
	 */
	private int selectedPosition = 0;// 当前选中位置索引

	public final void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubCategoryInfo subCategoryInfo = categories.get(position);

		if (convertView == null) {
			// A new item view is created only when the list has no recycled view to reuse.
			convertView = new SubscribeCategoryItemView(parent.getContext());
		}
		if (convertView instanceof SubscribeCategoryItemView) {
			// 设置显示内容
			((SubscribeCategoryItemView) convertView).setCategory(subCategoryInfo);
			// 设置背景显示状态
			if (position == selectedPosition) {// 选中状态
				((SubscribeCategoryItemView) convertView).setSelectedStyle(true);
			} else {// 未选中状态
				((SubscribeCategoryItemView) convertView).setSelectedStyle(false);
			}
		}
		// Skin attributes are reapplied on every bind, so reused rows pick up the current theme.
		SkinManager.getInstance().applyToView(convertView, true);
		return convertView;
	}
}
