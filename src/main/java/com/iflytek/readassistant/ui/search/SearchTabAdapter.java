/*
 * Builds the tab strip above the search pager from the activity's searchTypes list: one
 * colour-changing title per type and a single line indicator, both styled through the skin system.
 * Each title gets a click listener that moves the pager to the title's index, so the tab order
 * follows the list order.
 */
package com.iflytek.readassistant.ui.search;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.search.ContentType;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.model.DynamicAttr;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 切换Fragment的tab的适配器
 *
 */
final class SearchTabAdapter extends CommonNavigatorAdapter {
    final SearchActivity activity;

    SearchTabAdapter(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list yields no tabs instead of failing.
        return activity.searchTypes == null ? 0 : activity.searchTypes.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ContentType searchType = activity.searchTypes.get(index);
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        // A float text size of 14 is interpreted in scaled pixels, the TextView default unit.
        titleView.setText(searchType.getLabel());
        titleView.setTextSize(14f);
        // The colours are given as skin attributes, so the skin system supplies the normal and
        // selected colours of the title.
        DynamicAttr normal = new DynamicAttr("labelNormalColor", R.color.ra_color_content);
        DynamicAttr selected = new DynamicAttr("labelSelectedColor", R.color.ra_color_main);
        SkinHelper.createBuilder(titleView).addAttrs(normal, selected).apply(false);
        // The index is captured per title, so each click targets its own page.
        titleView.setOnClickListener(new SearchTabClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // The line is 2 dp high and 50 dp wide, converted to pixels for this context; the
        // accelerating start and decelerating end interpolators shape how its edges move between
        // tabs.
        indicator.setLineHeight((float) UiUtils.dipToPx(context, 2.0));
        indicator.setLineWidth(UiUtils.dipToPx(context, 50.0));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator());
        // The indicator colour also comes from a skin attribute.
        SkinHelper.createBuilder(indicator).addAttr("linePageIndicatorColor", R.color.ra_color_main).apply(false);
        return indicator;
    }
}
