/*
 * Integer ids 1 to 9 for Home's helpers, each given a business name as an alias. all() returns a
 * copy of the full list, so a caller that changes the array cannot alter the shared one.
 */
package com.iflytek.readassistant.ui.main.home;

/**
 * Home上各业务helper的id（从1开始）。Home按FIRST..NINTH的顺序传入要创建的helper，
 * HelperTypeIndexMap按业务名把id映射到HomeBizProxy里的helper。
 */
public final class HomeTabIds {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
    public static final int FOURTH = 4;
    public static final int FIFTH = 5;
    public static final int SIXTH = 6;
    public static final int SEVENTH = 7;
    public static final int EIGHTH = 8;
    public static final int NINTH = 9;

    // Home creates SECOND, THIRD, FIRST, FOURTH, SIXTH...NINTH in that order: the splash comes
    // first and the user guide after the intent handling; FIFTH names no helper.
    public static final int SPLASH = SECOND;
    public static final int VERSION = THIRD;
    public static final int COMMON = FIRST;
    public static final int INTENT = FOURTH;
    public static final int USER_GUIDE = SIXTH;
    public static final int CLIPBOARD = SEVENTH;
    public static final int GLOBAL_CONFIG = EIGHTH;
    public static final int ALERT = NINTH;

    /**
     * Includes FIFTH even though no alias names it, so a loop over all() sees nine ids in numeric
     * order.
     */
    private static final int[] ALL = {FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH, NINTH};

    private HomeTabIds() {
    }

    public static int[] all() {
        return ALL.clone();
    }
}
