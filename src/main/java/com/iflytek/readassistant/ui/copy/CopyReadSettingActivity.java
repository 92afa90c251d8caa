/*
 * Settings screen for copy-read, with switches for reading links and reading text and a row
 * showing the current text limit. The views always mirror CopyReadPrefs through refreshViews,
 * which runs on create, on restart and after each limit-selection event. Clicks go to a
 * CopyReadSettingClickListener. Limit choices arrive as EventSelectSettingItem on the SETTING
 * channel, which the activity subscribes to in onCreate and leaves in onDestroy.
 */
package com.iflytek.readassistant.ui.copy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.copy.radiosettings.EventSelectSettingItem;
import com.iflytek.readassistant.ui.copy.radiosettings.RadioSettingItem;

/**
 * 复制朗读设置界面
 */
public class CopyReadSettingActivity extends BaseActivity {
	/**
	 * Log tag; this class never reads it.
	 */
	private static String logTag = "CopyReadSettingActivity";
	
	private ImageView linkSwitch;
	private ImageView textSwitch;
	/**
	 * 复制文字长度的layout
	 */
	private LinearLayout textLimitLayout;
	/**
	 * 复制文字长度的视图
	 */
	private TextView textLimitView;
	/**
	 * Becomes true after any limit selection arrives, and nothing in this class sets it back to
	 * false.
	 */
	boolean settingChanged = false;

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_copy_read_setting);
		PageTitleView pageTitleView = (PageTitleView) findViewById(R.id.page_title_view);
		// Both paddings are 15 dp converted to pixels for the current display.
		pageTitleView.setLeftImagePadding(UiUtils.dipToPx(this, 15.0), UiUtils.dipToPx(this, 15.0)).setMiddleTextSize(17.0f)
				.setMiddleText("复制朗读");
		
		linkSwitch = (ImageView) findViewById(R.id.btn_switch_read_copy_link);
		textSwitch = (ImageView) findViewById(R.id.btn_switch_read_copy_text);
		textLimitLayout = (LinearLayout) findViewById(R.id.layout_copy_read_text_limit_setting);
		TextView tipView = (TextView) findViewById(R.id.txtview_tip);
		textLimitView = (TextView)findViewById(R.id.txtview_text_limit_choice);
		
		// The tip string resource is a format string filled with the app name.
		tipView.setText(String.format(getResources().getString(R.string.about_tip), 
				CommonUtils.getAppName()));
		
		// 开关切换事件
		linkSwitch.setOnClickListener(clickListener);
		// Both switches and the limit row share one listener, which tells them apart by view.
		textSwitch.setOnClickListener(clickListener);
		// 选择器事件
		textLimitLayout.setOnClickListener(clickListener);
		
		// Views are filled from the stored preferences before the event subscription starts.
		refreshViews();
		// Subscribes to the SETTING channel so that limit selections reach onEventMainThread.
		EventBusRegistry.registerIfAbsent(this, EventChannel.SETTING);

		// 友盟统计
		UMengStatsHelper.getInstance().recordEvent(getApplicationContext(), "copyRead_onCreate");
	}

	@Override
    protected void onRestart() {
        super.onRestart();
        // Refreshing here picks up preference changes made while this activity was stopped.
        refreshViews();
    }
	
	/**
	 * 事件：选择设置项
	 * 
	 * @param event
	 */
	public void onEventMainThread(EventSelectSettingItem event) {
		// An event without an item only triggers a refresh, and nothing is stored.
		RadioSettingItem item = event.getItem();
		if (item != null) {
			int textLimit = item.getValue();
			// setTextLimit ignores values outside its accepted set, yet settingChanged is still
			// marked true.
			CopyReadPrefs.setTextLimit(textLimit);
			settingChanged = true;
			// Statistics are recorded only for the event flagged as last; earlier events still
			// store the value and refresh the views.
			if (event.isLast()) {
				DataStatisticsHelper.recordOpEvent("FT10008");
				DataStatisticsHelper.recordOpEventWithBuilder("IF10003", 
						EventExtraBuilder.create().setExtra("d_textlimit", String.valueOf(textLimit)));
			}
		}
		// Refreshing after storing shows the newly saved limit in the label.
		refreshViews();
	}
	
	/**
	 * 刷新视图数据
	 */
	final void refreshViews() {
		// These getters may run the legacy-settings migration on their first read.
		linkSwitch.setSelected(CopyReadPrefs.isCopyLinkEnabled());
		boolean readCopyText = CopyReadPrefs.isCopyTextEnabled();
		textSwitch.setSelected(readCopyText);
		// 更新文字字数选择器
		textLimitLayout.setVisibility(readCopyText ? View.VISIBLE : View.GONE);
		// The limit row is updated even while it is hidden, so it is already current when text
		// reading is switched back on.
		if (null != textLimitView) {
			int lastTextLimit = CopyReadPrefs.getTextLimit();
			// If no option matches the stored limit, the label keeps its previous text.
			RadioSettingItem lastTextLimitItem = CopyReadTextLimitOptions.findByValue(lastTextLimit);
			if (null != lastTextLimitItem) {
				textLimitView.setText("字数" + lastTextLimitItem.getName());
			}
		}
	}
	
	/**
	 * This field initializer runs before onCreate, so the listener already exists when the
	 * switches register it.
	 */
	private View.OnClickListener clickListener = new CopyReadSettingClickListener(this);
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing here ends event delivery once the activity is gone.
        EventBusRegistry.unregisterIfRegistered(this, EventChannel.SETTING);
    }
}
