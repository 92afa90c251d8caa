/*
 * Tab-bar adapter for the explore page's indicator, sized from the fragment's channel list. For
 * each index it builds a colour-transition title with skinnable normal and selected colours, the
 * channel name and a click listener bound to that index. It also builds one rounded line indicator
 * under the selected title. Because it reads the fragment's list directly, the count and titles
 * follow setChannels once the navigator is notified.
 */
package com.iflytek.readassistant.biz.explore.ui.view.fragment;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.model.DynamicAttr;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

final class ChannelTabAdapter extends CommonNavigatorAdapter {
    final ExploreFragment fragment;

    ChannelTabAdapter(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        // A null list means no tabs; for example, three channels give three titles at indexes 0 to
        // 2.
        return fragment.channels == null ? 0 : fragment.channels.size();
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView =
                new ColorTransitionPagerTitleView(context);
        DynamicAttr normalColorAttr = new DynamicAttr("labelNormalColor",
                R.color.ra_color_title);
        DynamicAttr selectedColorAttr = new DynamicAttr("labelSelectedColor",
                R.color.ra_color_main);
        SkinHelper.createBuilder(titleView)
                .addAttrs(normalColorAttr, selectedColorAttr)
                .apply(false);

        int paddingHorizontal = UiUtils.dipToPx(context, 13.5);
        titleView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        // index must be below getCount at call time, since the name is read straight from the
        // shared list.
        titleView.setText(fragment.channels.get(index).getChannelName());
        // TextView.setTextSize with one argument takes scaled pixels, so this is 18sp.
        titleView.setTextSize(18);
        // Each title gets its own listener holding its index, so a click reports the tab position
        // rather than the view.
        titleView.setOnClickListener(new TabClickListener(this, index));

        return titleView;
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator =
                new LinePagerIndicator(context);
        SkinHelper.createBuilder(indicator)
                .addAttr("linePageIndicatorColor", R.color.ra_color_main)
                .apply(false);

        // Sizes are given in dp and converted with the context's density: the line is 1.25dp high
        // and 11dp wide, with 2.5dp corners.
        indicator.setLineHeight(UiUtils.dipToPx(context, 1.25));
        indicator.setMode(2);

        float roundRadius = UiUtils.dipToPx(context, 2.5);
        indicator.setRoundRadius(roundRadius);
        indicator.setLineWidth(UiUtils.dipToPx(context, 11));

        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator());

        return indicator;
    }
}
