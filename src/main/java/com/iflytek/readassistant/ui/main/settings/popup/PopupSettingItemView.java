/*
 * Popup menu row that inflates an icon-and-name layout and offers chainable setters for the label
 * and a skinned icon.
 */
package com.iflytek.readassistant.ui.main.settings.popup;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 数据Item View
 * 
 */
public final class PopupSettingItemView extends SettingItemView {
	/**
	 * These fields are left without initializers because initView assigns them from the superclass
	 * constructor; an initializer here would run afterwards and overwrite them.
	 */
	private TextView nameView;
	private ImageView iconView;

	public PopupSettingItemView(Context context, SettingType type) {
		super(context, type);
	}

	@Override
	protected final void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ra_view_popup_common_setting_item, this);
		iconView = (ImageView) findViewById(R.id.setting_icon);
		nameView = (TextView) findViewById(R.id.setting_name);
	}

    /**
     * Registers the icon as the skin "src" attribute and makes the icon view visible.
     */
    public final PopupSettingItemView setIconRes(@DrawableRes int iconRes) {
        SkinHelper.createBuilder(iconView)
                .addAttr("src", iconRes);
        iconView.setVisibility(View.VISIBLE);
        return this;
    }

	public final PopupSettingItemView setName(CharSequence name) {
		nameView.setText(name);
		return this;
	}

}
