/*
 * Settings row for stopping playback on a schedule. It acts as the CountdownView of a
 * CountdownPresenter, which writes the current countdown state into the tip through showTime,
 * showAfterArticle and showNone. The presenter listens for events only between attach and detach,
 * and a tap records a statistic and opens CountDownSetDialog.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.speech.document.countdown.CountdownPresenter;
import com.iflytek.readassistant.business.speech.document.countdown.CountdownView;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.speech.broadcast.CountDownSetDialog;

/**
 * 定时关闭设置项
 *
 */
public final class CountDownSettingView extends CommonSettingView implements CountdownView {

    /**
     * Created during field initialization with this as its view, so it exists before the
     * constructor body runs and before any attach.
     */
    private CountdownPresenter broadcastCountDownHelper = new CountdownPresenter(this);

    public CountDownSettingView(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_clock;
    }

    @Override
    protected String getTitle() {
        return "定时关闭";
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.COUNT_DOWN;
    }

    @Override
    protected void onItemClick() {
        UMengStatsHelper.recordEvent(getContext(), "broadcast_schedule_close_setting_item");
        new CountDownSetDialog(getContext()).show();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        broadcastCountDownHelper.registerEventBus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        broadcastCountDownHelper.unregisterEventBus();
    }

    @Override
    public int getTopMargin() {
        // A zero margin keeps this row in the same group as the one above it, so SettingsListPage
        // leaves the previous divider visible.
        return UiUtils.dipToPx(context, 0);
    }

    @Override
    public void showTime(String time) {
        setTip(time);
    }

    @Override
    public void showAfterArticle() {
        // "播完当前" means playback stops once the current article is done.
        setTip("播完当前");
    }

    @Override
    public void showNone() {
        // "不开启" (off) shows that no countdown is set.
        setTip("不开启");
    }
}
