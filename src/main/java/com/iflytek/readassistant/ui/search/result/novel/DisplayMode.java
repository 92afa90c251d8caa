/*
 * Holds the two integer display modes; the adapter treats MODE_NORMAL as normal browsing and any
 * other value as select mode.
 */
package com.iflytek.readassistant.ui.search.result.novel;

/**
 * 显示模式：普通模式、编辑模式
 *
 */
@SuppressWarnings("unused")
public final class DisplayMode {

    /**
     * 正常模式
     */
    public static final int MODE_NORMAL = 1;

    /**
     * 编辑模式
     */
    public static final int MODE_SELECT = 2;

    protected DisplayMode(){}

    private static final int[] ALL_MODES = {
            MODE_NORMAL,
            MODE_SELECT
    };
}
