/*
 * An offline resource event that can also carry an error code and description; the presenter reads
 * them on INSTALL_FAILED.
 */
package com.iflytek.readassistant.ui.offline.install.event;

import com.iflytek.readassistant.business.data.content.SpeakerInfo;

/**
 * 离线资源错误事件的类
 * 
 */
public final class OfflineResErrorEvent extends OfflineResEvent {

    private String errorCode, errorDesc;

    public OfflineResErrorEvent(SpeakerInfo speaker, int status) {
        super(speaker, status);
    }

    /**
     * Set after construction; until it is called both getters return null.
     */
    public final void setErrorInfo(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public final String getErrorCode() {
        return errorCode;
    }

    public final String getErrorDesc() {
        return errorDesc;
    }
}
