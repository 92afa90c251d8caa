// Stand-in for the MagicIndicator library's colour-fading title (not served by Maven Central).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;

/**
 * A text title whose colour moves between the normal and the selected colour as the pager
 * scrolls towards or away from its page.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Unlike the library, which overrides onSelected and onDeselected with empty bodies here, this
     * stub inherits them from SimplePagerTitleView, so selection also snaps the colour at once.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        setTextColor(mix(selectedColor, normalColor, leavePercent));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        setTextColor(mix(normalColor, selectedColor, enterPercent));
    }

    private static int mix(int from, int to, float fraction) {
        return Color.argb(
                (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction),
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }
}
