/*
 * Divider row inflated from a layout resource with a skinned white background. setDividerVisible
 * toggles the inner divider between VISIBLE and GONE, so a hidden divider takes no layout space
 * while the row itself stays.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

public final class ShareDividerView extends LinearLayout {
    public ShareDividerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_share_detail_divider, this);
        setOrientation(VERTICAL);

        SkinHelper.createBuilder(this).addAttr("background", R.color.color_white_bg).apply(false);
    }

    public final void setDividerVisible(boolean visible) {
        findViewById(R.id.divider).setVisibility(visible ? VISIBLE : GONE);
    }
}
