/*
 * Sends the version-check HTTP request and turns the reply into a VersionInfo for an
 * UpdateListener. requestVersionUpdate checks connectivity, maps the mode to a request type and
 * calls sendRequest with itself as the result listener. onResult parses the reply through
 * parseVersionInfo, and onError forwards the transport code. Every outcome ends in exactly one
 * listener call: onVersionInfo with parsed data, or onUpdateError with a code.
 */
package com.iflytek.readassistant.business.update;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.business.http.BaseHttpRequest;
import com.iflytek.readassistant.business.http.HttpResultListener;
import com.iflytek.readassistant.business.update.model.UpdateMode;
import com.iflytek.readassistant.business.update.model.UpdateType;
import com.iflytek.readassistant.business.update.model.VersionInfo;

import java.util.HashMap;

/**
 * 版本请求类
 */

final class VersionRequest extends BaseHttpRequest implements HttpResultListener {

    /**
     * May be null; every call to it is guarded, so a null listener just drops the outcome.
     */
    private UpdateListener listener;

    /**
     * 构造函数
     * @param listener UpdateListener
     */
    VersionRequest(Context context, UpdateListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected String getTag() {
        return "VersionRequest";
    }

    @Override
    public void onResult(String result, long id, int type) {
        Logger.debug("VersionRequest", "onResult result = " + result + " id =  type = " +
                type);

        // An empty body and an unparseable body both report "800002", so callers cannot tell the
        // two apart.
        if (!TextUtils.isEmpty(result)) {
            // 服务端返回版本信息，分析并调用刷新
            VersionInfo versionInfo = parseVersionInfo(result);
            if (listener != null) {
                if (versionInfo == null) {
                    listener.onUpdateError("800002");
                } else {
                    listener.onVersionInfo(versionInfo);
                }
            }
        } else {
            if (listener != null) {
                listener.onUpdateError("800002");
            }
        }
    }

    @Override
    public void onError(String errorCode, long id, int type) {

        Logger.debug("VersionRequest", "void errorCode = " + errorCode + " " +
                "id =  type = " + type);

        // The transport's error code is passed through unchanged.
        if (listener != null) {
            listener.onUpdateError(errorCode);
        }

    }

    /**
     * 发送版本请求
     * @param modeType UpdateMode
     */
    public void requestVersionUpdate(UpdateMode modeType) {
        // A null mode falls back to auto.
        UpdateMode mode = modeType != null ? modeType : UpdateMode.auto;
        // Without a network the listener is told "800001" right away, inside this call, and no
        // request is sent.
        if (!NetworkUtils.isNetworkAvailable()) {
            // 没有网络，回调通知
            Logger.debug("VersionRequest", "requestVersionUpdate no network");
            if (listener != null) {
                listener.onUpdateError("800001");
            }
            return;
        }

        // Auto maps to 1 and manual to 0; any other mode keeps the initial 1.
        int type = 1;
        switch(mode) {
            case auto:
                type = 1;
                break;
            case manual:
                type = 0;
                break;
        }

        // Passing this makes onResult and onError receive the reply.
        sendRequest(type,this);
    }

    /**
     * 解析服务返回信息
     * @param resultStr String
     * @return VersionInfo
     */
    private VersionInfo parseVersionInfo(String resultStr) {
        VersionInfo info = null;
        if (!TextUtils.isEmpty(resultStr)) {
            // 得到返回的值
            HashMap<String, String> resultMap = parseResponse(resultStr);
            // When parseResponse gives no map, null is returned and onResult reports "800002".
            if (resultMap != null) {
                try {
                    // 解析版本信息
                    info = new VersionInfo();

                    info.setDownloadUrl(resultMap.get("downloadurl"));
                    info.setUpdateInfo(resultMap.get("updateinfo"));
                    info.setUpdateDetail(resultMap.get("updatedetail"));
                    info.setUpdateVersion(resultMap.get("updateversion"));

                    String needupdate = resultMap.get("needupdate");
                    UpdateType updateType;
                    // The needupdate field picks the update type: missing or "0" means no update,
                    // "1" optional, "2" forced, "3" background, and any other value is also
                    // treated as no update.
                    if (TextUtils.isEmpty(needupdate) || needupdate.equals("0")) {
                        updateType = UpdateType.noUpdate;
                    } else if (needupdate.equals("1")) {
                        updateType = UpdateType.chooseUpdate;
                    } else if (needupdate.equals("2")) {
                        updateType = UpdateType.forceUpdate;
                    } else if (needupdate.equals("3")) {
                        updateType = UpdateType.backgroundUpdate;
                    }else{
                        updateType = UpdateType.noUpdate;
                    }

                    info.setUpdateType(updateType);
                    info.setFileMd5(resultMap.get("filecheck"));

                    // A non-numeric filesize throws inside the try, so the whole result becomes
                    // null and is reported as "800002".
                    if (!TextUtils.isEmpty(resultMap.get("filesize"))) {
                        info.setFileSize(Long.parseLong(resultMap
                                .get("filesize")));
                    }

                    // 服务端返回状态码和描述
                    info.setStatusCode(resultMap.get("status"));
                    info.setDesc(resultMap.get("descinfo"));
                    // Status "success" or "000000", compared case-insensitively, marks the reply
                    // as successful; onResult does not check this, so an unsuccessful status still
                    // reaches onVersionInfo.
                    String statuscodestr = info.getStatusCode();

                    // 服务请求成功
                    boolean isSuccess = (!TextUtils.isEmpty(statuscodestr) && (statuscodestr.equalsIgnoreCase("success") || statuscodestr
                            .equalsIgnoreCase("000000")));

                    info.setSuccessful(isSuccess);
                } catch (Exception e) {
                    Logger.warn("VersionRequest", "", e);
                    // Any exception while filling fields discards the partly built object.
                    info = null;
                }
            }
        }

        return info;
    }
}
