/*
 * Headset control page with a single switch. On create it attaches HeadsetSwitchListener to the
 * switch and then sets the switch's selected state from HeadsetControlManager's enabled flag.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.os.Bundle;
import android.widget.ImageView;

import com.iflytek.readassistant.business.speech.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

/**
 * @ClassName: HeadsetSettingActivity
 * @Description: 设置-耳机控制页面
 */
public class HeadsetSettingActivity extends BaseActivity {

	private PageTitleView titleView;
	private ImageView switchButton;

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_headset_setting);
		titleView = (PageTitleView) findViewById(R.id.page_title_view);
		switchButton = (ImageView) findViewById(R.id.switch_btn);
		titleView.setLeftImagePadding(UiUtils.dipToPx(this, 15), UiUtils.dipToPx(this, 15))
		.setMiddleTextSize(17.0F)
		.setMiddleTextRes(R.string.headset_control);
		//点击切换开关
		switchButton.setOnClickListener(new HeadsetSwitchListener(this));
		// Called after the listener is set, so the switch shows the stored setting as soon as the
		// page opens.
		updateSwitchState();
	}
	
	/**
	 * 更新开关状态
	 */
	final void updateSwitchState() {
		if (HeadsetControlManager.getInstance(this).isEnabled()) {
			switchButton.setSelected(true);
		} else {
			switchButton.setSelected(false);
		}
	}
	
}
