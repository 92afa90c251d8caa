/*
 * Posted by BackgroundInnerService 150 ms after creation to stop that service, ending its short
 * foreground run.
 */
package com.iflytek.readassistant.business.mutiprocess;

/**
 * a runnable used to stop the given BackgroundInnerService
 */
final class StopSelfRunnable implements Runnable {
    final BackgroundInnerService service;

    StopSelfRunnable(BackgroundInnerService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.stopSelf();
    }
}
