/*
 * Holds the child views of one FileDeleteItemView, filled once by its constructor and read back
 * through the view's tag on every bind.
 */
package com.iflytek.readassistant.ui.novel.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表项视图
 */
public final class ItemViewHolder {
	View rootView;
	FrameLayout coverLayout;
	ImageView coverPic;
	TextView coverPicTitle;
	ImageView deleteCheckbox;//删除复选框
	TextView title;
	LinearLayout descLayout;
	TextView speaker;
	TextView readPercent;
	View onlineFlag;//网络图标标志
	View updateFlag;//是否有更新标志
}
