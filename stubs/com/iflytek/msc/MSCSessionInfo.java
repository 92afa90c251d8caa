package com.iflytek.msc;

/**
 * Stand-in (see MSC): what the last engine call of a session reports, the error code and the
 * synthesis status, plus the buffer QTTSGetParam puts a value into.
 */
public class MSCSessionInfo {
    private int errorCode;
    private int synthStatus;
    /**
     * Set by QTTSGetParam to the value read, exactly as long as the value.
     */
    public byte[] buffer;

    public int getQttsErrCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * MSC.SYNTH_CONTINUE while more audio follows, MSC.SYNTH_DONE after the last.
     */
    public int getQttsSynthStatus() {
        return synthStatus;
    }

    public void setQttsSynthStatus(int synthStatus) {
        this.synthStatus = synthStatus;
    }
}
