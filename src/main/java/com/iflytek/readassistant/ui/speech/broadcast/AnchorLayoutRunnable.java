/*
 * Places and inflates the offline-speaker guide popup so its arrow sits under the change-speaker
 * button, then applies the current skin to it and records that the guide was shown. It reads the
 * button's width and window position, so it must run only after the button has been laid out;
 * before that, both read as zero.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.view.ViewGroup;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.skin.manager.SkinHelper;

final class AnchorLayoutRunnable implements Runnable {
    final NewBroadcastActivity activity;

    AnchorLayoutRunnable(final NewBroadcastActivity broadcastActivity) {
        this.activity =broadcastActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.activity.offlineSpeakerGuideStub.getLayoutParams();
        int[] location = new int[2];
        this.activity.changeSpeakerBtn.getLocationInWindow(location);
        // Center the guide arrow under the anchor view
        layoutParams.leftMargin = location[0] + (this.activity.changeSpeakerBtn.getWidth() / 2) - UiUtils.dipToPx(this.activity, 12.0d);
        // The margin is set before inflate() because the stub hands its layout params to the
        // inflated view. For example, a button at x=300 px and 80 px wide gives a margin of 300 +
        // 40 px minus 12 dp converted to pixels.
        this.activity.popupView = this.activity.offlineSpeakerGuideStub.inflate();
        SkinHelper.createBuilder(this.activity.popupView).apply(true);
        GuideSettings.markPageOfflineGuideShown();
    }
}
