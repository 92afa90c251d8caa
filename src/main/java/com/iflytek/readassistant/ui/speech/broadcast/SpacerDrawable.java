/*
 * Transparent drawable that reports 1 dp as both its intrinsic width and height. The value is
 * converted with the owner dialog's context on every query, so it follows that context's density.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.iflytek.readassistant.base.cache.UiUtils;

/** 1dp 大小的透明分隔 */
final class SpacerDrawable extends ColorDrawable {
    final SpeakerChooseDialog owner;

    SpacerDrawable(SpeakerChooseDialog d){ super(Color.TRANSPARENT); owner = d; }

    @Override
    public final int getIntrinsicWidth() { return UiUtils.dipToPx(owner.getContext(), 1.0); }
    @Override
    public final int getIntrinsicHeight() { return UiUtils.dipToPx(owner.getContext(), 1.0); }
}
