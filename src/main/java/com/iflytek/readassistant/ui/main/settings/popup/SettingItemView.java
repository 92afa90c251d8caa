/*
 * Base row view that stores its SettingType and has subclasses build their content in initView.
 */
package com.iflytek.readassistant.ui.main.settings.popup;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 按钮弹出菜单项基类
 *
 */
public abstract class SettingItemView extends FrameLayout {

    private SettingType type;

    public SettingItemView(Context context, SettingType type) {
        super(context);
        // The type is set before initView runs, so subclasses can read getType there, although
        // their own field initializers have not yet run.
        this.type = type;
        initView(context);
    }

    protected abstract void initView(Context context);

    public final SettingType getType() {
        return type;
    }

}
