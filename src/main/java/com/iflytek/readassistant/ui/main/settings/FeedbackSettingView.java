/*
 * Settings row for user feedback: a tap records an operation statistic and then opens
 * ProductSuggestActivity.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 意见反馈
 *
 */
public final class FeedbackSettingView extends CommonSettingView {

    public FeedbackSettingView(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_feedback;
    }

    @Override
    protected String getTitle() {
        return "意见反馈";
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.SUGGESTION_SETTING;
    }

    @Override
    protected void onItemClick() {
        DataStatisticsHelper.recordOpEvent("FT04004");
        // ProductSuggestActivity resolves without an import, so it belongs to this package.
        ActivityLauncher.startActivityForClass(getContext(),ProductSuggestActivity.class,null);
    }

    @Override
    public int getTopMargin() {
        // A zero margin keeps this row in the group above it, so SettingsListPage neither adds a
        // gap nor hides the previous row's divider.
        return UiUtils.dipToPx(context, 0);
    }
}
