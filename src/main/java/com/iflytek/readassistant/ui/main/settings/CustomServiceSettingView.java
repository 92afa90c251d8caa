/*
 * Customer-service settings row built in code instead of from a layout: a horizontal line with a
 * 16sp title on the left and the QQ number from string resources on the right. A click on the row
 * goes to CustomServiceClickListener with that number and the context. SettingItemFactory has no
 * case for CUSTOM_SERVICE, so the factory never produces this row.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

/**
 * @ClassName: CustomServiceSettingView
 * @Description: 设置界面中的客服热线
 */
public class CustomServiceSettingView extends AbsSettingItemView {

	public CustomServiceSettingView(Context context) {
		this(context, null);
	}

	public CustomServiceSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void initView(Context context) {
		SkinHelper.createBuilder(this).addAttr("background", R.drawable.ra_item_bg_list).apply(false);
		
		//QQ号码
		String qqStr = getResources().getString(R.string.ra_qq_contact_haoma);
		// The number is read before the listener is made, so the click handler and the displayed
		// text use the same string.
		setOnClickListener(new CustomServiceClickListener(this, qqStr, context));
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setGravity(Gravity.CENTER);
		
		TextView titleTv = new TextView(context);
		titleTv.setTextSize(16);
		// Zero width with weight 1 lets the title take all width left over after the number,
		// pushing the number to the right edge.
		LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleLP.weight = 1;
		ll.addView(titleTv, titleLP);
		titleTv.setText("联系客服");
		SkinHelper.createBuilder(titleTv).addAttr("textColor", R.color.ra_color_title).apply(false);
		
		TextView contentTv = new TextView(context);
		contentTv.setText("QQ：" + qqStr);
		contentTv.setGravity(Gravity.CENTER);
		contentTv.setTextSize(14);
		SkinHelper.createBuilder(contentTv).addAttr("textColor", R.color.ra_color_content_supplement).apply(false);
		ll.addView(contentTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		//添加左右间距
		int margin = resources.getDimensionPixelSize(R.dimen.common_margin_left_right);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		lp.leftMargin = margin;
		lp.rightMargin = margin;
		
		addView(ll, lp);
	}

	@Override
	protected final SettingType getSettingType() {
		return SettingType.CUSTOM_SERVICE;
	}
}
