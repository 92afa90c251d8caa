/*
 * Shows the about page: a titled page whose text view displays the version name from NetworkUtils,
 * with the company line hidden. It is opened from AboutSettingView and can be closed by swiping
 * back like the other settings pages.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

/**
 * @ClassName: AboutActivity
 * @Description: 设置-关于页面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

	private PageTitleView titleView;
	
	private TextView versionText;
	private TextView companyText;
	
	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_about);
		titleView = (PageTitleView) findViewById(R.id.page_title_view);
		// Title padding is converted from 15dp, so the back icon's touch area scales with screen
		// density.
		titleView.setLeftImagePadding(UiUtils.dipToPx(this, 15), UiUtils.dipToPx(this, 15))
		.setMiddleTextSize(17.0F)
		.setMiddleText("关于");
		versionText = (TextView) findViewById(R.id.ra_about_version);
		versionText.setText(NetworkUtils.getVersionName());
		companyText = (TextView) findViewById(R.id.ra_about_company);
		// GONE rather than INVISIBLE, so the hidden line takes no space in the layout.
		companyText.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
}
