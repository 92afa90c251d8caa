/*
 * Runnable that recomputes the speed bubble's position and text on the given seek view.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

final class BubbleUpdater implements Runnable {
    final SpeedSeekView view;

    BubbleUpdater(SpeedSeekView view) { this.view = view; }

    @Override
    public final void run() {
        SpeedSeekView.updateBubblePosition(view);
    }
}
