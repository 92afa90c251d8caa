/*
 * Completes the refresh on the frame saved by onRefreshResult, then clears that reference, so a
 * second run does nothing.
 */
package com.iflytek.readassistant.ui.ptr.header;

final class HeaderHideRunnable implements Runnable {
    final DefaultRefreshHeader header;

    HeaderHideRunnable(DefaultRefreshHeader header) {
        this.header = header;
    }

    @Override
    public final void run() {
        if (header.ptrLayout != null) {
            header.ptrLayout.refreshComplete();
            header.ptrLayout = null;
        }
    }
}
