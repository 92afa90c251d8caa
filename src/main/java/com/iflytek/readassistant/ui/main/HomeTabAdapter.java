/*
 * Supplies the tab views for the home navigator. It builds one skinnable icon-and-text view per
 * title in Home.tabTitles, then attaches a TabClickListener for switching pages and a
 * TabStateListener for selection styling. No separate indicator line is drawn.
 */
package com.iflytek.readassistant.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 自定义tab item
 *
 */
final class HomeTabAdapter extends CommonNavigatorAdapter {

    /**
     * 所属的宿主Activity
     */
    final Home home;

    HomeTabAdapter(Home home) {
        this.home = home;
    }

    @Override
    public final int getCount() {
        // The count comes from the titles alone, so tabIcons must have at least as many entries or
        // getTitleView fails on the icon lookup.
        return home.tabTitles.length;
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, final int index) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // load layout
        CommonPagerTitleView tabView = new CommonPagerTitleView(context);

        // Inflated without a parent, so the layout's own root params are dropped; the MATCH_PARENT
        // params passed to addView make it fill the tab instead.
        View v = LayoutInflater.from(tabView.getContext())
                .inflate(R.layout.ra_view_home_tab_item, null);
        tabView.removeAllViews();
        if (v != null) {
            tabView.addView(v, lp);
        }

        // set tab view style
        ImageView tabIcon = (ImageView) tabView.findViewById(R.id.tab_icon);
        TextView tabText = (TextView) tabView.findViewById(R.id.tab_text);

        tabText.setText(home.tabTitles[index]);
        int iconId = home.tabIcons[index];
        // The icon is set through the skin builder rather than directly, so a skin change can swap
        // the drawable.
        SkinHelper.createBuilder(tabIcon).addAttr("src", iconId).apply(false);
        // Each tab gets its own listener holding its index, which is compared with the pager's
        // current item on click.
        tabView.setOnClickListener(new TabClickListener(this, index));
        tabView.setOnPagerTitleChangeListener(new TabStateListener(this, tabView));
        SkinHelper.createBuilder(tabView).apply(true);
        return tabView;
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        // Returning null means the navigator draws no indicator; selection is shown only through
        // each tab's selected state.
        return null;
    }
}
