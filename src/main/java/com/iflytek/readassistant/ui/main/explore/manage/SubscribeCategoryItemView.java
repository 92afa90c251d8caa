/*
 * Row view for the left category list. It inflates its layout into itself, shows the category name
 * and switches between a selected and an unselected look. The adapter calls setCategory and
 * setSelectedStyle on every bind, and the click listener reads the category back through
 * getCategory.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.business.subscribe.SubCategoryInfo;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

/**
 * <p>公众号分类管理中左侧列表的item视图</p>
 * */

public final class SubscribeCategoryItemView extends FrameLayout {
	private SubCategoryInfo category;// 栏目信息
	private TextView nameTextView;// 栏目名称
	private FrameLayout rootLayout;// 根布局控件
	private View leftDivider;// 视图左侧边框
	private View topDivider;// 视图上边框
	private View bottomDivider;// 视图下边框

	public SubscribeCategoryItemView(@NonNull Context context) {
		super(context);
		// Inflating with this frame as the parent attaches the layout directly, so the
		// findViewById calls below search this view.
		LayoutInflater.from(context).inflate(R.layout.ra_view_subscribe_category_item, this);
		//初始化控件视图
		rootLayout = (FrameLayout) findViewById(R.id.subscribe_category_root);
		nameTextView = (TextView) findViewById(R.id.subscribe_category_name_textview);
		leftDivider = findViewById(R.id.divider_light_left);
		topDivider = findViewById(R.id.divider_light_top);
		bottomDivider = findViewById(R.id.divider_light_bottom);
	}

	public final SubCategoryInfo getCategory() {
		return category;
	}

	/**
	 *设置栏目并更新名称显示 */
	public final void setCategory(SubCategoryInfo category) {
		// 设置当前栏目对象并更新显示
		this.category = category;
		// With a null category the old name stays on screen, because the text is not cleared.
		if (this.category != null) {
			nameTextView.setText(this.category.getName());
		}
	}

	/**
	 * 设置上下边框是否显示*/
	public final void setSelectedStyle(boolean selected) {
		// Unselected rows use the non-focusable color and selected rows switch to the main color.
		int textColorResId = R.color.ra_color_non_focusable;
		if (selected) {
			textColorResId = R.color.ra_color_main;// 选中时的文字颜色
			topDivider.setVisibility(View.VISIBLE);
			leftDivider.setVisibility(View.VISIBLE);
			bottomDivider.setVisibility(View.VISIBLE);
		} else {
			topDivider.setVisibility(View.GONE);
			// The left border becomes invisible, so it keeps its layout space, while the top and
			// bottom borders are set to gone and give theirs up.
			leftDivider.setVisibility(View.INVISIBLE);
			bottomDivider.setVisibility(View.GONE);
		}
		// The color goes through the skin helper as a resource id, so it follows the active skin
		// instead of being set as a fixed value.
		SkinHelper.createBuilder(nameTextView).addAttr("textColor", textColorResId).apply(false);
	}
}
