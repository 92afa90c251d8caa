/*
 * Colour drawable whose intrinsic width is 10dp, converted with the owning fragment's context each
 * time it is asked; the explore tab bar uses it as the gap between titles.
 */
package com.iflytek.readassistant.biz.explore.ui.view.fragment;

import android.graphics.drawable.ColorDrawable;

import com.iflytek.readassistant.base.cache.UiUtils;

final class DividerDrawable extends ColorDrawable {
    final ExploreFragment fragment;

    DividerDrawable(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getIntrinsicWidth() {
        return UiUtils.dipToPx(fragment.getContext(), 10);
    }
}
