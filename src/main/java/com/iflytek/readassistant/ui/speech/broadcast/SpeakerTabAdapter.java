/*
 * Supplies the dialog's tab strip: one skinned title for each entry in tabTitles and a line
 * indicator under the selected title. Titles shift between the content and main colors as the
 * pager moves. Tapping a title switches the pager through TabClickListener.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.content.Context;
import android.util.TypedValue;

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

final class SpeakerTabAdapter extends CommonNavigatorAdapter {
    final SpeakerChooseDialog dialog;

    SpeakerTabAdapter(SpeakerChooseDialog speakerChooseDialog) {
        this.dialog = speakerChooseDialog;
    }

    @Override
    public final int getCount() {
        // The dialog has two titles, so indexes 0 and 1 are requested.
        return dialog.tabTitles.length;
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator lineIndicator = new LinePagerIndicator
                (context);

        // The line takes the main color through the skin system so it follows theme changes. Its
        // height is 2 dp converted to pixels.
        SkinHelper.createBuilder(lineIndicator)
                .addAttr("linePageIndicatorColor", R.color.ra_color_main)
                .apply(false);

        lineIndicator.setLineHeight(UiUtils.dipToPx(context, 2.0));
        lineIndicator.setMode(1);
        return lineIndicator;
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView
                (context);
        // Normal and selected label colors are skin attributes, so the color transition uses
        // themed values.
        DynamicAttr normalColorAttr = new DynamicAttr
                ("labelNormalColor", R.color.ra_color_content);
        DynamicAttr selectedColorAttr = new DynamicAttr
                ("labelSelectedColor", R.color.ra_color_main);
        SkinHelper.createBuilder
                (colorTransitionPagerTitleView)
                .addAttrs(normalColorAttr, selectedColorAttr)
                .apply(false);

        colorTransitionPagerTitleView
                .setText(dialog.tabTitles[index]);
        colorTransitionPagerTitleView.setTextSize
                (TypedValue.COMPLEX_UNIT_DIP, 16);
        // Pads each title with 30 dp, converted to pixels, on the left and right only.
        int padding = UiUtils.dipToPx(context,
                30.0);
        colorTransitionPagerTitleView.setPadding
                (padding, 0, padding, 0);

        // Each title gets its own listener that holds its index.
        colorTransitionPagerTitleView
                .setOnClickListener(new TabClickListener
                        (this, index));
        return colorTransitionPagerTitleView;
    }
}
