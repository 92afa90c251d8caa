/*
 * Holds the child views of one history row. They are looked up once in ReadHistoryItemView's
 * constructor and stored as the view's tag, so later binds and state updates reuse them.
 */
package com.iflytek.readassistant.ui.history;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.view.IconStateButton;

/**
 * 文章列表。item视图。
 */
public final class ItemViewHolder {
	View rootView;
	LinearLayout contentLayout;     //文章基本信息布局
	TextView titleView;             //显示文档的标题
	TextView percentView;           //标注播报的百分比
	/**播放文档的布局*/
	FrameLayout playController;
	/**文档播放状态，包括动画*/
	ImageView playStateIcon;
	/**加入听单按钮*/
	IconStateButton addToListButton;
	public View dividerLine;         //分割线

}
