// Stand-in for the MagicIndicator library's indicator interface (not served by Maven Central).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * A view drawn under the titles that follows the pager.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Gives the bounds of every title, in order, after each layout.
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
