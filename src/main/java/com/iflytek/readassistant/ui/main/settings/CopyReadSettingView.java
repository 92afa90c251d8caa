/*
 * Settings row for copy-and-read with a fixed icon and title; a tap records an analytics event and
 * then opens CopyReadSettingActivity.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.copy.CopyReadSettingActivity;

/**
 * 复制朗读
 *
 */
public final class CopyReadSettingView extends CommonSettingView {

	public CopyReadSettingView(Context context) {
        super(context);

    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_copy;
    }

    @Override
    protected String getTitle() {
        return "复制朗读";
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.COPY_READ;
    }

    @Override
    protected void onItemClick() {
        // UMeng统计
        DefaultUmengEventHelper.recordEvent("homeArticle_copyRead_click");
        // The event is recorded first, so it is counted even if this launch throws.
        ActivityLauncher.startActivityForClass(getContext(), CopyReadSettingActivity.class, null);
    }

    @Override
    public int getTopMargin() {
        // Returns 10dp converted to pixels for the screen density; being positive, it starts a new
        // group in SettingsListPage, with a gap and no divider above.
        return UiUtils.dipToPx(context, 10);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
