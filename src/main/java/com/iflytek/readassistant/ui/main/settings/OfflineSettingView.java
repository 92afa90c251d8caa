/*
 * Settings entry for offline listening. It supplies its icon, its localized title and the
 * OFFLINE_MODE type to CommonSettingView, and on click records a statistics event and opens
 * OfflineVoiceListActivity with no extras.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.offline.ui.OfflineVoiceListActivity;

/**
 * 设置视图条例，离线听
 *
 */
public final class OfflineSettingView extends CommonSettingView {
    public OfflineSettingView(Context context) {
        super(context);
    }

    @Override
    protected final int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_offline;
    }

    @Override
    protected final String getTitle() {
        return getContext().getString(R.string.offline_read);
    }

    @Override
    protected final SettingType getSettingType() {
        return SettingType.OFFLINE_MODE;
    }

    @Override
    protected final void onItemClick() {
        DataStatisticsHelper.recordOpEvent("FT04016");
        ActivityLauncher.startActivityForClass(
                getContext(), OfflineVoiceListActivity.class, null);
    }

    @Override
    public final int getTopMargin() {
        // Adds 10 dp above this entry, converted to pixels for the screen density, separating it
        // from the entry before it.
        return UiUtils.dipToPx(context, 10.0);
    }
}
