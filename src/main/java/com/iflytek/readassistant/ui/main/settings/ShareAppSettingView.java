/*
 * Settings row for sharing the app: a tap opens a ShareDialog set to the app share type, then
 * records one UMeng event and one operation statistic.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.ShareType;
import com.iflytek.readassistant.ui.dialog.ShareDialog;

/**
 * 分享设置项
 *
 */
public final class ShareAppSettingView extends CommonSettingView {

    public ShareAppSettingView(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_share;
    }

    @Override
    protected String getTitle() {
        // The title comes from the inherited resources field rather than from getContext().
        return resources.getString(R.string.setting_share_app);
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.SHARE_APP;
    }

    @Override
    protected void onItemClick() {
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setShareType(ShareType.APP);
        // The share type is set before show, so the dialog opens already set to share the app.
        shareDialog.show();
        // 统计点击分享按钮的次数
        DefaultUmengEventHelper.recordEvent("homeMore_share_click");
        DataStatisticsHelper.recordOpEvent("FT09002");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public int getTopMargin() {
        // 10dp is positive, so SettingsListPage starts a new group at this row, with a gap and no
        // divider on the row above.
        return UiUtils.dipToPx(context, 10);
    }
}
