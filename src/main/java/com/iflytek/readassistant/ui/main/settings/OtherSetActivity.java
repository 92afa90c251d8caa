/*
 * Other-settings page built entirely in code: a title bar, a one-pixel divider and a scroll view
 * holding a vertical item container. The constructor fixes the ordered list of setting types, and
 * onCreate turns each type into a row through SettingItemFactory. Rows are grouped by their top
 * margin, dividers are hidden at the end of each group, and the skin is applied to the whole tree
 * once all rows exist.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.ArrayList;

/**
 * 
 * @ClassName: OtherSetActivity
 * @Description: 其他设置项页面
 */
public class OtherSetActivity extends BaseActivity {

	private LinearLayout rootLayout;
	private PageTitleView titleView;
	private ScrollView scrollView;
	private LinearLayout itemContainer;
	
	//设置项类型列表
	private ArrayList<SettingType> settingTypes = new ArrayList<SettingType>();
	/**
	 * The row added most recently; it is kept across iterations so that a later row starting a
	 * group can hide this row's divider.
	 */
	private AbsSettingItemView lastItem = null;

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}
	
	public OtherSetActivity() {
		settingTypes.add(SettingType.NIGHT_MODE); //夜间模式
		settingTypes.add(SettingType.FONT_SIZE); //字体大小
		settingTypes.add(SettingType.OFFLINE_MODE); //离线模式
		settingTypes.add(SettingType.COUNT_DOWN);   //听累了吗
		settingTypes.add(SettingType.HEADSET_CONTROL); //耳机控制
		// The phone-binding row is included only if the session reports no bound phone when the
		// activity object is constructed; this page does not check again later.
		if(!UserSessionProvider.getUserSession().isPhoneBound()){
			settingTypes.add(SettingType.BIND_PHONE); //绑定手机号
		}
		settingTypes.add(SettingType.ABOUT);		//关于
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    //加载界面布局
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		SkinHelper.createBuilder(rootLayout).addAttr("background", R.color.ra_color_gray_background).apply(false);
		//页头
		titleView = new PageTitleView(this);
		titleView.setLeftImagePadding(UiUtils.dipToPx(this, 15), UiUtils.dipToPx(this, 15))
				 .setMiddleTextSize(17.0F)
				 .setMiddleTextRes(R.string.set_name);
		LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
				UiUtils.dipToPx(this, 50));
		rootLayout.addView(titleView, titleLp);
		//分隔线
		View topDivider  = new View(this);
		SkinHelper.createBuilder(topDivider).addAttr("background", R.color.ra_color_divider_dark).apply(false);
		LinearLayout.LayoutParams topDividerLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		rootLayout.addView(topDivider, topDividerLp);
		//中间滚动设置项
		scrollView = new ScrollView(this);
		itemContainer = new LinearLayout(this);
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams
				(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		scrollView.addView(itemContainer, containerLp);
		rootLayout.addView(scrollView);
		setContentView(rootLayout);
		
		//添加其他设置项
		addSettingItems(this);
		
		//主动刷新皮肤
		SkinManager.getInstance().applyToView(rootLayout, true);
	}
    
    /**
	 * 添加其他设置项
	 */
	private void addSettingItems(Context context) {
		// Clears the container first so that repeated calls do not stack duplicate rows.
		itemContainer.removeAllViews();
		for(int i = 0;  i < settingTypes.size(); i ++){
    		SettingType type = settingTypes.get(i);
    		AbsSettingItemView item = SettingItemFactory.create(context, type);
    		// Types with no factory case give null and are skipped, so they never become lastItem.
    		if(item == null){
    			continue;
    		}
    		//分组设置
    		LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams
    				(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    		int topMargin = item.getTopMargin();
    		// A positive top margin marks a new group: the gap goes on this row and the previous
    		// row loses its divider. For example, with a bound phone ABOUT follows HEADSET_CONTROL
    		// and returns 10dp, so the headset row's divider is hidden.
    		if(topMargin > 0){
    			containerLp.topMargin = topMargin;
    			if(lastItem != null){
    				lastItem.hideDivider();
    			}
    		}
			itemContainer.addView(item, containerLp);
			//赋值给lastItem，供下次隐藏分割线
			lastItem = item;
		}
    	// The last row never keeps a divider; lastItem is null only when no row was created.
    	if(lastItem != null){
    		lastItem.hideDivider();
    	}
	}
}
