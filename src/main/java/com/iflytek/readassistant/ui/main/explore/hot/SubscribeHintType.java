/*
 * Integer codes for a hint's source. SubscribeHintCallback compares SubscribeHintView.source with
 * TYPE_SECOND to choose the logged scene value.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

/**
 * 描述：订阅栏目提醒布局中使用的提示类型
 */
public final class SubscribeHintType {

    public static final int TYPE_FIRST = 1;

    public static final int TYPE_SECOND = 2;

    private static final int[] TYPE_VALUES = new int[] {
            TYPE_FIRST,
            TYPE_SECOND
    };

}
