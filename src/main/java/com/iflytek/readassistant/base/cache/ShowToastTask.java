/*
 * Shows the shared UiUtils toast, which must already exist.
 */
package com.iflytek.readassistant.base.cache;

final class ShowToastTask implements Runnable {

    @Override
    public final void run() {
        UiUtils.toast.show();
    }
}
