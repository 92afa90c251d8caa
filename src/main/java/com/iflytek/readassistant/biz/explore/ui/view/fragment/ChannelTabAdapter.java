package com.iflytek.readassistant.biz.explore.ui.view.fragment;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.model.DynamicAttr;

/**
 * Builds tab titles and the indicator from the fragment's shared channel list.
 */
final class ChannelTabAdapter extends net.lucode.hackware.magicindicator.b.b.a.a_2 {
    final ExploreFragment fragment;

    ChannelTabAdapter(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int a() {
        // Reads the live list, so the count follows setChannels without a copy.
        return fragment.channels == null ? 0 : fragment.channels.size();
    }

    @Override
    public final net.lucode.hackware.magicindicator.b.b.a.d a(Context context, final int index) {
        net.lucode.hackware.magicindicator.b.b.d.e titleView =
                new net.lucode.hackware.magicindicator.b.b.d.a_2(context);
        DynamicAttr normalColorAttr = new DynamicAttr("labelNormalColor",
                R.color.ra_color_title);
        DynamicAttr selectedColorAttr = new DynamicAttr("labelSelectedColor",
                R.color.ra_color_main);
        SkinHelper.createBuilder(titleView)
                .addAttrs(normalColorAttr, selectedColorAttr)
                .apply(false);

        // 13.5dp on each side of the title text; the 10dp divider adds to the gap between tabs.
        int paddingHorizontal = UiUtils.dipToPx(context, 13.5);
        titleView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        // index must be below the current list size, or get() throws.
        titleView.setText(fragment.channels.get(index).getChannelName());
        titleView.setTextSize(18);
        // Each title gets its own listener fixed to its position.
        titleView.setOnClickListener(new TabClickListener(this, index));

        return titleView;
    }

    @Override
    public final net.lucode.hackware.magicindicator.b.b.a.c a(Context context) {
        net.lucode.hackware.magicindicator.b.b.b.a_2 indicator =
                new net.lucode.hackware.magicindicator.b.b.b.a_2(context);
        SkinHelper.createBuilder(indicator)
                .addAttr("linePageIndicatorColor", R.color.ra_color_main)
                .apply(false);

        indicator.c(UiUtils.dipToPx(context, 1.25));
        indicator.a(2);

        float roundRadius = UiUtils.dipToPx(context, 2.5);
        indicator.a(roundRadius);
        indicator.b(UiUtils.dipToPx(context, 11));

        indicator.a(new AccelerateInterpolator());
        indicator.b(new DecelerateInterpolator());

        return indicator;
    }
}
