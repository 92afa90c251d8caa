/*
 * Switch entry for night mode. On attach it syncs the switch with NightModeManager and registers a
 * NightModeStateListener, so mode changes made elsewhere also redraw it; on detach the listener is
 * removed. A click toggles the mode directly instead of going through the switch callback, then
 * refreshes the switch and records a statistics event carrying the new state.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.skin.NightModeListener;
import com.iflytek.readassistant.ui.skin.NightModeManager;

/**
 * 设置视图条例，夜间模式设置
 *
 */
public final class NightModeSettingView extends CommonSwitchSettingView {
    /**
     * 皮肤管理者
     */
    private final NightModeManager themeManager;

    /**
     * 夜间模式切换监听器
     */
    private NightModeListener nightModeCallback;

    public NightModeSettingView(Context context) {
        super(context);

        themeManager = NightModeManager.getInstance();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The refresh comes before listening starts, so the switch is correct even if the mode
        // changed while the view was detached.
        refreshState();

        // A new listener is created on every attach. The matching remove in onDetachedFromWindow
        // keeps NightModeManager from holding old listeners or this view.
        nightModeCallback = new NightModeStateListener(this);
        themeManager.addListener(nightModeCallback);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (nightModeCallback != null) {
            themeManager.removeListener(nightModeCallback);
        }
    }

    @Override
    protected final String getTitle() {
        return getContext().getString(R.string.night_mode);
    }

    @Override
    protected final SettingType getSettingType() {
        return SettingType.NIGHT_MODE;
    }

    @Override
    protected final void onSwitchChanged() {
    }

    @Override
    protected final void onItemClick() {
        themeManager.toggleDayMode();
        refreshState();

        // The state is read after the toggle, so 0 records that the app is now in day mode and 1
        // that it is in night mode.
        String dState = NightModeManager.getInstance().isDayMode() ? "0" : "1";
        DataStatisticsHelper.recordOpEventWithBuilder("FT04015",
                EventExtraBuilder.create().setExtra("d_state",
                        dState));
    }

    @Override
    public final int getTopMargin() {
        // Adds 10 dp of space above this entry, separating it from the entry before it.
        return UiUtils.dipToPx(context, 10.0);
    }

    /**
     * The switch is checked in night mode and disabled while the manager reports a switch in
     * progress. This is called on attach, after a click and from both listener callbacks.
     */
    final void refreshState() {
        boolean dayMode = themeManager.isDayMode();
        boolean switching = themeManager.isSwitching();

        setChecked(!dayMode);
        setSwitchEnabled(!switching);
    }
}
