/*
 * Settings row that shows whether headset control is on and opens HeadsetSettingActivity when
 * tapped. The tip comes from HeadsetControlManager, once in the constructor and again on every
 * HeadsetEvent delivered on the headset channel while the view is attached to a window. No
 * getTopMargin override is given, so the spacing comes from the base class.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.business.speech.document.headset.HeadsetEvent;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 耳机控制设置项
 *
 */
public final class HeadsetSettingView extends CommonSettingView {

    public HeadsetSettingView(Context context) {
        super(context);
        refreshHeadsetState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusRegistry.registerIfAbsent(this, EventChannel.HEADSET);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration on attach, so a detached row no longer gets headset events.
        EventBusRegistry.unregisterIfRegistered(this, EventChannel.HEADSET);
    }

    public void onEventMainThread(EventBaseParam param) {
        // The handler accepts any EventBaseParam and filters here; other event types that reach it
        // are ignored.
        if (param instanceof HeadsetEvent) {
            refreshHeadsetState();
        }
    }

    private void refreshHeadsetState() {
        HeadsetControlManager headsetControl = HeadsetControlManager.getInstance(getContext());
        // "已开启" means on and "未开启" means off.
        if (headsetControl.isEnabled()) {
            setTip("已开启");
        } else {
            setTip("未开启");
        }
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_headset;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.headset_control);
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.HEADSET_CONTROL;
    }

    @Override
    protected void onItemClick() {
        // The tip is not changed here; it updates only when a HeadsetEvent arrives.
        ActivityLauncher.startActivityForClass(getContext(), HeadsetSettingActivity.class, null);
    }

}
