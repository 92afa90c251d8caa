/*
 * Holds the state of one download task in a mutable object whose setters return this, so calls can
 * be chained, as the task database's reader does. The constructor is private, so instances come
 * only from create or copyOf, and both start from the same field defaults. Being Serializable lets
 * the whole object travel as an intent extra.
 */
package com.iflytek.readassistant.base.download.model;

import java.io.Serializable;

/**
 * State of one download task.
 */
public final class DownloadInfo implements Serializable {

	/**
	 * Declared explicitly, so the serial form does not depend on a hash computed from the class.
	 */
	private static final long serialVersionUID = 2535052746043793746L;
    private String title;
    /**
     * Stays -1 until a stored id is set.
     */
    private long id = -1;
    private long currentBytes;
    private long totalBytes;
    /**
     * Kept as text, although the task table stores it as an int; non-numeric codes are saved as 0
     * there.
     */
    private String errorCode;
    private String eTag;
    private String specifiedPath;
    private String filePath;
    private String mimeType;
    /**
     * Defaults for a new instance are range true, cover false, retryCount 3 and visibility 1, and
     * isVisible counts 1 as visible.
     */
    private boolean range = true;
    private boolean cover = false;
    private int retryCount = 3;
    private DownloadStatus status;
    private int type;
    private String url;
    private String redirectUrl;
    private int visibility = 1;
    private boolean viewFlag;
    private boolean deleteDb;
    private String entry;
    private String jsonData;

    private DownloadInfo() {
    }

    public static DownloadInfo create(){
        return new DownloadInfo();
    }
    
    /**
     * Returns a new instance with all fields copied from the given one; empty if it is null.
     */
    public static DownloadInfo copyOf(DownloadInfo info) {
        // Strings and the status enum are immutable, so sharing their references still gives an
        // independent copy; numbers and flags are copied by value.
        DownloadInfo result = new DownloadInfo();
        // A null source gives an instance with only the defaults, the same as create.
        if (info != null) {
            result.id = info.id;
            result.type = info.type;
            result.entry = info.entry;
            result.title = info.title;
            result.url = info.url;
            result.filePath = info.filePath;
            result.mimeType = info.mimeType;
            result.status = info.status;
            result.totalBytes = info.totalBytes;
            result.currentBytes = info.currentBytes;
            result.visibility = info.visibility;
            result.errorCode = info.errorCode;
            result.specifiedPath = info.specifiedPath;
            result.eTag = info.eTag;
            result.cover = info.cover;
            result.range = info.range;
            result.deleteDb = info.deleteDb;
            result.retryCount = info.retryCount;
            result.redirectUrl = info.redirectUrl;
            result.viewFlag = info.viewFlag;
            result.jsonData = info.jsonData;
        }
        return result;
    }

    public final DownloadInfo setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
        return this;
    }

    public final long getCurrentBytes() {
        return currentBytes;
    }

    public final DownloadInfo setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public final String getErrorCode() {
        return errorCode;
    }

    public final DownloadInfo setETag(String eTag) {
        this.eTag = eTag;
        return this;
    }

    public final String getETag() {
        return eTag;
    }

    public final DownloadInfo setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final String getSpecifiedPath() {
        return specifiedPath;
    }

    public final DownloadInfo setSpecifiedPath(String specifiedPath) {
        this.specifiedPath = specifiedPath;
        return this;
    }

    public final DownloadInfo setId(long id) {
        this.id = id;
        return this;
    }

    public final long getId() {
        return id;
    }

    public final DownloadInfo setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final DownloadInfo setRange(boolean range) {
        this.range = range;
        return this;
    }

    public final boolean isRange() {
        return range;
    }

    public final DownloadInfo setCover(boolean cover) {
        this.cover = cover;
        return this;
    }

    public final boolean isCover() {
        return cover;
    }

    public final DownloadInfo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final DownloadInfo setStatus(DownloadStatus status) {
        this.status = status;
        return this ;
    }

    public final DownloadStatus getStatus() {
        return status;
    }

    public final DownloadInfo setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
        return this ;
    }

    public final long getTotalBytes() {
        return totalBytes;
    }

    public final DownloadInfo setType(int type) {
        this.type = type;
        return this ;
    }

    public final int getType() {
        return type;
    }

    public final DownloadInfo setUrl(String url) {
        this.url = url;
        return this ;
    }

    public final String getUrl() {
        return url;
    }

    public final DownloadInfo setVisibility(int visibility) {
        this.visibility = visibility;
        return this ;
    }

    public final int getVisibility() {
        return visibility;
    }

    public final DownloadInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public final String getTitle() {
        return title;
    }

    public final DownloadInfo setDeleteDb(boolean deleteDown) {
        this.deleteDb = deleteDown;
        return this ;
    }

    public final boolean isDeleteDb() {
        return deleteDb;
    }

    public final String getRedirectUrl() {
        return redirectUrl;
    }

    public final DownloadInfo setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this ;
    }

    public final boolean isViewFlag() {
        return viewFlag;
    }

    public final DownloadInfo setViewFlag(boolean viewFlag) {
        this.viewFlag = viewFlag;
        return this ;
    }

    // visibility values 1 and 3 count as visible
    public final boolean isVisible() {
        // A fresh instance has visibility 1 and so is visible, while values such as 0 or 2 are
        // not.
        return visibility == 1
                || visibility == 3;
    }

    public final String getEntry() {
        return entry;
    }

    public final DownloadInfo setEntry(String entry) {
        this.entry = entry;
        return this ;
    }

    public final String getJsonData() {
        return jsonData;
    }

    public final DownloadInfo setJsonData(String jsonData) {
        this.jsonData = jsonData;
        return this ;
    }

    @Override
    public final String toString() {
        // Lists every field under an m-prefixed label; a fresh instance prints mId=-1,
        // mRetryCount=3 and mVisibility=1, among others.
        return "DownloadInfo{" + "mTitle='" + title + '\'' + ", mId=" + id + ", mCurrentBytes=" + currentBytes
                + ", mTotalBytes=" + totalBytes + ", mErrorCode=" + errorCode + ", mETag='" + eTag + '\''
                + ", mSpecifiedPath='" + specifiedPath + '\'' + ", mFilePath='" + filePath + '\'' + ", mMimeType='"
                + mimeType + '\'' + ", mRange=" + range + ", mCover=" + cover + ", mRetryCount=" + retryCount
                + ", mStatus=" + status + ", mType=" + type + ", mUrl='" + url + '\'' + ", mRedirectUrl='" + redirectUrl
                + '\'' + ", mVisibility=" + visibility + ", mViewFlag=" + viewFlag + ", mDeleteDB=" + deleteDb
                + ", mEntry='" + entry + '\'' + ", mJsonData='" + jsonData + '\'' + '}';
    }
}
