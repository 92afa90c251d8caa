/*
 * Settings entry that leads to the other settings screen. It supplies its icon, its localized
 * title and the OTHER_SET type to CommonSettingView, and on click records a statistics event and
 * opens OtherSetActivity with no extras.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 设置视图条例，其他设置
 *
 */
public final class OtherSettingView extends CommonSettingView {
    public OtherSettingView(Context context) {
        super(context);
    }

    @Override
    protected final int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_set;
    }

    @Override
    protected final String getTitle() {
        return getContext().getString(R.string.set_name);
    }

    @Override
    protected final SettingType getSettingType() {
        return SettingType.OTHER_SET;
    }

    @Override
    protected final void onItemClick() {
        DataStatisticsHelper.recordOpEvent("FT04005");
        ActivityLauncher.startActivityForClass(getContext(), OtherSetActivity.class, null);
    }

    @Override
    public final int getTopMargin() {
        // Zero dp converts to zero pixels, so no extra gap is placed above this entry.
        return UiUtils.dipToPx(context, 0.0);
    }
}
