/*
 * Turns a search hint marked with <hl> and </hl> into a plain-text form and a colored HTML form,
 * returned together in one HighlightText.
 */
package com.iflytek.readassistant.business.helper;

import android.support.annotation.NonNull;

import com.iflytek.common.core.util.StringUtils;

/**
 * 
 *         Description：标签样式
 */

public final class HighlightTextHelper {

    @NonNull
    public static HighlightText buildHighlight(String original, String hexColor) {
        final HighlightText text = new HighlightText();
        // Empty input returns both fields at their default empty string.
        if (StringUtils.isEmpty((CharSequence) original)) {
            return text;
        }
        text.text = original.replace("<hl>", "").replace("</hl>", "");
        // For "a<hl>b</hl>" and "#f00", text becomes "ab" and html becomes "a<font
        // color=\"#f00\">b</font>".
        text.html = original.replace("<hl>",
                "<font color=\"" + hexColor + "\">").replace("</hl>", "</font>");
        return text;
    }
}
