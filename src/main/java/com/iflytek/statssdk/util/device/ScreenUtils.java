/*
 * Returns the display metrics of the context's resources, or null when the context is null.
 */
package com.iflytek.statssdk.util.device;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context == null ? null : context.getResources().getDisplayMetrics();
    }
}
