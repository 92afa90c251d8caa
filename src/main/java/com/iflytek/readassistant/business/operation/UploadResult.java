/*
 * An upload reply with an added stop-today flag, set when the server asks for uploads to pause
 * until the next day.
 */
package com.iflytek.readassistant.business.operation;

public final class UploadResult extends OperationInfo {

    private boolean stopToday;

    public final boolean isStopToday() {
        return stopToday;
    }

    public final void setStopToday(boolean stopToday) {
        this.stopToday = stopToday;
    }
}
