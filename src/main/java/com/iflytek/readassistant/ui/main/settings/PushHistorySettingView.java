/*
 * Settings row for push messages: clicking it records a statistics event and opens
 * PushHistoryActivity, and its tip shows whether news push is on. The tip is refreshed when the
 * row is attached and whenever a PushHistoryChangedEvent arrives on the SETTINGS channel, which
 * the row listens to only while it is attached.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.push.PushHistoryActivity;

/**
 * @ClassName: PushHistorySettingView
 * @Description: 历史推送入口项
 */
public final class PushHistorySettingView extends CommonSettingView{

	public PushHistorySettingView(Context context) {
		super(context);
	}

	@Override
	protected final int getIconRes() {
		return R.drawable.ra_ic_state_personal_list_push;
	}

	@Override
	protected final String getTitle() {
		return "推送消息";
	}

	@Override
	protected final SettingType getSettingType() {
		return SettingType.PUSH_HISTORY;
	}

	@Override
	protected final void onItemClick() {
		DataStatisticsHelper.recordOpEvent("FT04007");
		ActivityLauncher.startActivityForClass(getContext(), PushHistoryActivity.class, null);
	}
	
	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
		refreshPushState();
		// Registration is paired with the unregister in onDetachedFromWindow, so a detached row
		// stops receiving events.
		EventBusRegistry.register(this, EventChannel.SETTINGS);
	}
	
	public final void onEventMainThread(EventBaseParam event) {
		if (event instanceof PushHistoryChangedEvent){
			refreshPushState();
		}
	}

	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusRegistry.unregister(this, EventChannel.SETTINGS);
	}
	
	private void refreshPushState() {
		// A missing key defaults to true, so the tip shows the enabled text until the setting is
		// stored as false.
		boolean state = SettingsStore.getStore("FLYSETTING").getBoolean("SETTING_NEWS_PUSH", true);
		if (state) {
			setTip("已开启");
		} else {
			setTip("未开启");
		}
	}
}
