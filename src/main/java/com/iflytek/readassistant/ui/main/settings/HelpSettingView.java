/*
 * Settings list entry for help. It supplies its icon, its localized title and the HELP type to the
 * CommonSettingView base. On click it records a statistics event and opens HelpSettingActivity,
 * and it sits flush with the entry above it.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.settings.help.HelpSettingActivity;

/**
 * 设置视图条例，帮助设置
 *
 */
public final class HelpSettingView extends CommonSettingView {
    public HelpSettingView(Context context) {
        super(context);
    }

    @Override
    protected final int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_help;
    }

    @Override
    protected final String getTitle() {
        return getContext().getString(R.string.help_name);
    }

    @Override
    protected final SettingType getSettingType() {
        return SettingType.HELP;
    }

    @Override
    protected final void onItemClick() {
        DataStatisticsHelper.recordOpEvent("FT04012");
        // The activity is launched with no extras; null is passed as the third argument.
        ActivityLauncher.startActivityForClass(getContext(), HelpSettingActivity.class, null);
    }

    @Override
    public final int getTopMargin() {
        // Zero dp converts to zero pixels, so this entry adds no gap above itself, unlike the
        // offline and night mode entries, which use 10 dp.
        return UiUtils.dipToPx(context, 0.0);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
