// Stand-in for the MagicIndicator library's title interface (not served by Maven Central).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title. CommonNavigator tells it when it is selected and how far the pager has moved
 * towards or away from it.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * @param leavePercent 0 while fully selected, 1 once the pager has left this page
     */
    void onLeave(int index, int totalCount, float leavePercent);

    /**
     * @param enterPercent 0 before the pager moves towards this page, 1 once it is there
     */
    void onEnter(int index, int totalCount, float enterPercent);
}
