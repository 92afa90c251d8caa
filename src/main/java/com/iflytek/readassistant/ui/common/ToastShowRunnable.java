/*
 * Shows the builder's toast on the main thread, checking destroyed again because destroy may run
 * after the post and null the toast.
 */
package com.iflytek.readassistant.ui.common;

final class ToastShowRunnable implements Runnable {
    final ToastAttributeBuilder parent;

    ToastShowRunnable(ToastAttributeBuilder parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (!this.parent.destroyed) {
            this.parent.toast.show();
        }
    }
}
