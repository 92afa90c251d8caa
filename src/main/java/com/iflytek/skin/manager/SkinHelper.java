/*
 * Hands out attribute builders: each createBuilder call wraps the view in a new SkinViewHelper.
 */
package com.iflytek.skin.manager;

import android.view.View;

import com.iflytek.skin.manager.core.SkinViewHelper;

public final class SkinHelper {

    public static SkinAttrBuilder createBuilder(View view){
        return new SkinViewHelper(view);
    }
}
