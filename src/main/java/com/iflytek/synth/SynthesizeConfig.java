/*
 * Holds the settings a synthesizer is created with: app id, server URL, download source, timeout
 * and engine path, with plain accessors.
 */
package com.iflytek.synth;

public final class SynthesizeConfig {
    private String appId;
    private String serverUrl;
    private String downloadFrom;
    private int timeout;
    private String enginePath;

    public final String getAppId() {
        return this.appId;
    }

    public final void setAppId(String str) {
        this.appId = str;
    }

    public final String getServerUrl() {
        return this.serverUrl;
    }

    public final void setServerUrl(String str) {
        this.serverUrl = str;
    }

    public final String getDownloadFrom() {
        return this.downloadFrom;
    }

    public final void setDownloadFrom(String str) {
        this.downloadFrom = str;
    }

    public final int getTimeout() {
        return this.timeout;
    }

    /**
     * In this class, timeout gets a value only here; until resetTimeout is called it stays 0.
     */
    public final void resetTimeout() {
        this.timeout = 10000;
    }

    @Override
    public final String toString() {
        // Prints every field, including enginePath, which has no accessor here.
        return "SynthesizeConfig{mAppId='" + this.appId + '\'' + ", mServerUrl='" + this.serverUrl + '\'' + ", mDownloadFrom='" + this.downloadFrom + '\'' + ", mTimeout=" + this.timeout + ", mEnginePath='" + this.enginePath + '\'' + '}';
    }
}
