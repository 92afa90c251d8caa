/*
 * Holds one update package description and converts it to and from the JSON keys downloadurl,
 * updateversion, updateinfo, updatedetail, filecheck, filesize and needupdate. The string
 * constructor parses those keys, toJson writes them back under the same names, and toString
 * renders every field for logging.
 */
package com.iflytek.readassistant.business.update.model;

import android.text.TextUtils;

import com.iflytek.readassistant.business.operation.OperationInfo;

import org.json.JSONObject;

/**
 * 升级包信息
 */
public final class VersionInfo extends OperationInfo {

    /**
     * Defaults to noUpdate, so an object made with the empty constructor, or whose JSON fails to
     * parse, reports that no update is needed.
     */
    private UpdateType updateType = UpdateType.noUpdate;
    /**
     * 提示信息
     */
    private String updateInfo;

    /**
     * 升级包版本号
     */
    private String updateVersion;

    /**
     * 下载链接
     */
    private String downloadUrl;

    /**
     * 新版本详细
     */
    private String updateDetail;

    /**
     * 升级包文件大小
     */
    private long fileSize;

    /**
     * 升级包md5
     */
    private String fileMd5;


    public VersionInfo() {

    }

    /**
     * Any parse failure is swallowed and leaves the remaining fields at their defaults. For
     * example, a non-JSON string leaves every string null, fileSize 0 and updateType noUpdate.
     * Missing keys read as empty strings, and a missing filesize reads as 0.
     */
    public VersionInfo(String versionInfo) {
        super();
        try {
            final JSONObject respJson = new JSONObject(versionInfo);
            this.downloadUrl = respJson.optString("downloadurl");
            this.updateVersion = respJson.optString("updateversion");
            this.updateInfo = respJson.optString("updateinfo");
            this.updateDetail = respJson.optString("updatedetail");
            this.fileMd5 = respJson.optString("filecheck");
            this.fileSize = respJson.optLong("filesize", 0);
            // needupdate must equal an enum constant name exactly. "forceUpdate" maps to
            // forceUpdate, while "ForceUpdate", an empty value or an unknown word all fall back to
            // noUpdate.
            final String type = respJson.optString("needupdate");
            if (TextUtils.isEmpty(type) || type.equals(UpdateType.noUpdate.toString())) {
                this.updateType = UpdateType.noUpdate;
            } else if (type.equals(UpdateType.chooseUpdate.toString())) {
                this.updateType = UpdateType.chooseUpdate;
            } else if (type.equals(UpdateType.forceUpdate.toString())) {
                this.updateType = UpdateType.forceUpdate;
            } else if (type.equals(UpdateType.backgroundUpdate.toString())) {
                this.updateType = UpdateType.backgroundUpdate;
            } else {
                this.updateType = UpdateType.noUpdate;
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    public final UpdateType getUpdateType() {
        return updateType;
    }

    public final void setUpdateType(UpdateType updateType) {
        this.updateType = updateType;
    }

    /**
     * updateInfo, fileSize and fileMd5 have no getters here; they are read only through toString
     * and toJson.
     */
    public final void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public final String getUpdateVersion() {
        return updateVersion;
    }

    public final void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final String getUpdateDetail() {
        return updateDetail;
    }

    public final void setUpdateDetail(String updateDetail) {
        this.updateDetail = updateDetail;
    }

    public final void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public final void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    @Override
    public final String toString() {
        return "VersionInfo{" +
                "mVersionUpdateType=" + updateType +
                ", mUpdateInfo='" + updateInfo + '\'' +
                ", mUpdateVersion='" + updateVersion + '\'' +
                ", mDownloadUrl='" + downloadUrl + '\'' +
                ", mUpdateDetail='" + updateDetail + '\'' +
                ", mFileSize=" + fileSize +
                ", mFileMd5='" + fileMd5 + '\'' +
                '}';
    }

    /**
     * putOpt skips null values, so unset string fields are left out while filesize is always
     * written. If a put throws, the partly filled object is still returned. Passing the result
     * back to the string constructor restores the fields, with omitted strings coming back empty.
     */
    public final JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.putOpt("downloadurl", this.downloadUrl);
            json.putOpt("updateversion", this.updateVersion);
            json.putOpt("updateinfo", this.updateInfo);
            json.putOpt("updatedetail", this.updateDetail);
            json.putOpt("filesize", this.fileSize);
            json.putOpt("filecheck", this.fileMd5);
            // A null type, which setUpdateType allows, leaves out needupdate, and the parser then
            // reads the missing key as noUpdate.
            if (updateType != null) {
                json.putOpt("needupdate", this.updateType.toString());
            }
        } catch (Exception e) {
            // do nothing
        }
        return json;
    }

}
