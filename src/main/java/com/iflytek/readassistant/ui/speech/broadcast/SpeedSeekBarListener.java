/*
 * Keeps the speed bubble in step with the seek bar and reports the value once per drag.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.widget.SeekBar;

final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SpeedSeekView view;

    SpeedSeekBarListener(SpeedSeekView view){this.view = view;}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Also runs for programmatic changes, so setProgress moves the bubble too.
        SpeedSeekView.updateBubblePosition(view);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (view.progressListener != null) {
            view.progressListener.onProgressChanged(seekBar.getProgress());
        }
    }
}
