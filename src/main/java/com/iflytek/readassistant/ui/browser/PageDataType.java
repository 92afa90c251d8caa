/*
 * Distinguishes the two kinds of page data a browser page can hold.
 */
package com.iflytek.readassistant.ui.browser;

public enum PageDataType
{
    NORMAL,
    URL
}
