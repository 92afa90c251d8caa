/*
 * Forwards a new speed from the seek view to the owning dialog. It stores the value in the
 * dialog's speed field, then notifies the dialog's speed listener if one is set.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

final class SpeedSeekListenerImpl implements ProgressChangeListener {
    final SpeedChangeDialog owner;

    SpeedSeekListenerImpl(SpeedChangeDialog owner) {
        this.owner = owner;
    }

    /** 语速变化时回调 */
    @Override
    public final void onProgressChanged(int speed) {
        owner.speed = speed;
        if (owner.speedListener != null) {
            owner.speedListener.onSpeedChanged(owner.speed);
        }
    }
}
