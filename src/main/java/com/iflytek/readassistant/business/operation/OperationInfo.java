/*
 * A parsed server reply for an operation, made of a status code, a description and a success flag
 * that the parser sets independently. Callers such as FeedbackAdapter check isSuccessful first and
 * forward getStatusCode only on failure.
 */
package com.iflytek.readassistant.business.operation;

public class OperationInfo {

    private String statusCode;
    private String desc;

    private boolean successful;

    public final String getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final boolean isSuccessful() {
        return successful;
    }

    public final void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    @Override
    public String toString() {
        return "OperationInfo{" + "mStatusCode='" + statusCode + '\'' + ", mDesc='" + desc + '\''
                + ", mSuccessful=" + successful + '}';
    }
}
