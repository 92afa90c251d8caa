/*
 * Settings row that shows the current font size mode as its tip and opens FontSizeDialog when
 * tapped. The tip is set in the constructor and again on each FontChangedEvent received on the
 * font channel while the view is attached. onItemClick does not touch the tip, so a size picked in
 * the dialog reaches the tip only through that event.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.font.FontChangedEvent;
import com.iflytek.readassistant.ui.font.FontSettings;
import com.iflytek.readassistant.ui.font.FontSizeDialog;

/**
 * 字体大小设置项
 *
 */
public final class FontSizeSettingView extends CommonSettingView {


    public FontSizeSettingView(Context context) {
        super(context);
        refreshFontSizeText();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusRegistry.registerIfAbsent(this, EventChannel.FONT);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusRegistry.unregisterIfRegistered(this, EventChannel.FONT);
    }

    /**
     * Any FontChangedEvent triggers a refresh; the event's content is not read, and the mode is
     * fetched again from FontSettings.
     */
    public void onEventMainThread(FontChangedEvent event) {
        refreshFontSizeText();
    }

    private void refreshFontSizeText() {
        // Defaults to "正常" (normal), so an unknown mode still shows normal; equals is called on
        // the literal, so a null mode simply matches nothing.
        String text = "正常";
        String fontMode = FontSettings.getInstance().getFontMode();
        if ("font_standard".equals(fontMode)) {
            text = "正常";
        } else if ("font_big".equals(fontMode)) {
            // "大" means large and "特大" means extra large.
            text = "大";
        } else if ("font_huge".equals(fontMode)) {
            text = "特大";
        }

        setTip(text);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_setting_icon_font_size;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.font_size);
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.FONT_SIZE;
    }

    @Override
    protected void onItemClick() {
        FontSizeDialog dialog = new FontSizeDialog(context);
        dialog.showDialog();
        DataStatisticsHelper.recordOpEvent("FT04014");
    }

    @Override
    public int getTopMargin() {
        return UiUtils.dipToPx(context, 0);
    }

}
