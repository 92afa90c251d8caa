/*
 * Shows whether the signed-in user has a phone number bound, and opens the matching phone screen
 * when tapped. The tip is set once in the constructor and refreshed from user-data events that
 * arrive while the view is attached to a window. A click reads the user info again, so the screen
 * it launches follows the current session even if the tip lags behind.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.user.UserInfo;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.usersession.EventUserDataChange;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.thirdpartylogin.phone.BindPhoneActivity;
import com.iflytek.readassistant.thirdpartylogin.phone.ChangePhoneBindActivity;

/**
 * 手机绑定设置项
 *
 */
public final class BindPhoneSettingView extends CommonSettingView {

    public BindPhoneSettingView(Context context) {
        super(context);
        refreshBindState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while attached; the unregister in onDetachedFromWindow pairs
        // with it, so a detached row stops getting user events.
        EventBusRegistry.registerIfAbsent(this, EventChannel.USER);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusRegistry.unregisterIfRegistered(this, EventChannel.USER);
    }

    public void onEventMainThread(EventBaseParam param) {
        if (param instanceof EventUserDataChange) {
            EventUserDataChange change = (EventUserDataChange) param;
            // Only change type 0 triggers a refresh; every other type is ignored.
            if (change.getType() == 0) {
                refreshBindState();
            }
        }
    }

    /**
     * Sets the tip to "未绑定" (not bound) when the phone is empty or null, and to "已绑定" (bound)
     * otherwise; with no user info the tip is left as it was.
     */
    private void refreshBindState() {
        UserInfo userInfo = UserSessionProvider.getUserSession().getUserInfo();
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getPhone())) {
                setTip("未绑定");
            } else {
                setTip("已绑定");
            }
        }
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_setting_icon_bind_phone;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.bind_phone);
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.BIND_PHONE;
    }

    @Override
    protected void onItemClick() {
        UserInfo userInfo = UserSessionProvider.getUserSession().getUserInfo();
        if (userInfo != null) {
            // An empty phone opens the bind screen and any phone opens the change-binding screen;
            // without user info the click does nothing.
            if (TextUtils.isEmpty(userInfo.getPhone())) {
                Intent intent = new Intent(context, BindPhoneActivity.class);
                ActivityLauncher.startActivityByIntent(context, intent);
            } else {
                Intent intent = new Intent(context, ChangePhoneBindActivity.class);
                ActivityLauncher.startActivityByIntent(context, intent);
            }
        }
    }

    @Override
    public int getTopMargin() {
        // A positive margin makes SettingsListPage open a 10dp gap above this row and hide the
        // divider of the row before it.
        return UiUtils.dipToPx(context, 10);
    }
}
