// Stand-in for the MagicIndicator library's navigator interface (not served by Maven Central).
package net.lucode.hackware.magicindicator.abs;

/**
 * A view that MagicIndicator hosts and keeps in step with a pager.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Rebuilds the navigator's content from its data source.
     */
    void notifyDataSetChanged();
}
