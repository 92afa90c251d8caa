/*
 * Base for every settings row: it stores the context and resources, then calls the subclass's
 * initView from its constructor so the row builds its own content.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * @ClassName: AbsSettingItemView
 * @Description: 设置项视图父类
 */
public abstract class AbsSettingItemView extends FrameLayout {
	
	protected Context context;
	protected Resources resources;
	protected SettingType settingType;
	
	public AbsSettingItemView(Context context) {
		this(context, null);
	}

	public AbsSettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.resources = getResources();
		// initView runs inside this constructor, before any subclass field initializers, so
		// subclass code reached from it must not rely on such fields; context and resources are
		// already set above.
		initView(context);
	}
	
	/**
	 * 初始化文案等内容
	 * @param context
	 */
	protected abstract void initView(Context context);
	
	/**
	 * 获取设置项的上边距
	 * @return
	 */
	public int getTopMargin(){
		// Zero keeps the row in the current group with no extra gap.
		return 0;
	}
	
	/**
	 * 供外部设置是否隐藏分割线
	 */
	public void hideDivider(){
		
	}
	
	/**
	 * 获取设置项类型
	 * @return
	 */
	protected abstract SettingType getSettingType();
}
