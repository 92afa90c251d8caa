// Stand-in for the MagicIndicator library: where one title sits in the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Bounds of a title view and of its content (its text), in the navigator's coordinates.
 */
public final class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    /**
     * The library's class also keeps the content's top and bottom edges; this stub does not.
     */
    public int contentRight;

    public int width() {
        return right - left;
    }

    public int contentWidth() {
        return contentRight - contentLeft;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
