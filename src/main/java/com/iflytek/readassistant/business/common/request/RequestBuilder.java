/*
 * Builds the common request header from a RequestParams whose fields are unset, so every value
 * comes from the getters' device, session or default fallbacks at the moment a build method runs.
 * buildRequest emits a JSON parameter element. buildPbRequest hands the document to the
 * nano-protobuf builder and returns the DeviceInfo it builds. The two formats use different key
 * names for the same values, such as aid versus appid and version versus clientVer.
 */
package com.iflytek.readassistant.business.common.request;

import com.iflytek.param.builder.ParamBuilders;
import com.iflytek.lib.core.request.param.SpeechDocument;
import com.iflytek.xml.tree.XmlElement;
import com.iflytek.readassistant.business.protocol.DeviceInfo;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

/**
 * 构建请求体
 */
public final class RequestBuilder {
    private RequestParams params;

    private RequestBuilder() {
        // The byte argument only selects the package-visible constructor; no fields are set
        // afterward, so each getter falls back.
        params = new RequestParams((byte) 0);
    }

    public static RequestBuilder newInstance() {
        return new RequestBuilder();
    }

    public final XmlElement buildRequest() {
        // Params are read afresh on every call, so repeated builds pick up changed device or
        // session state.
        final RequestParams params = this.params;

        return (XmlElement) ParamBuilders.newJsonParamBuilder()
                .put("imsi", params.getImsi())
                .put("imei", params.getImei())
                .put("osid", params.getOsId())
                .put("ua", params.getUa())

                .put("ap", params.getAp())
                .put("uid", params.getUid())
                .put("df", params.getDf())
                .put("aid", params.getAppId()) /** 应用标识 */
                .put("caller", params.getCaller())
                .put("version", params.getVersion())
                .put("mac", params.getMac())
                .put("cpu", params.getCpu())
                .put("androidid", params.getAndroidId())
                .put("cellid", params.getCellId())
                .put("uuid", params.getUuid())
                .put("sid", params.getSessionId()).build();
    }

    public final DeviceInfo buildPbRequest(SpeechDocument<DeviceInfo, UserBehaviorRequest> document) {
        final RequestParams params = this.params;

        // Keys here match DeviceInfo field names such as userId, appid and clientVer, unlike the
        // JSON keys above.
        return (DeviceInfo) ParamBuilders.newNanoPbParamBuilder(document)
                .put("imsi", params.getImsi())
                .put("imei", params.getImei())
                .put("osid", params.getOsId())
                .put("ua", params.getUa())

                .put("ap", params.getAp())
                .put("uid", params.getUid())
                .put("df", params.getDf())

                .put("userId", params.getUserId()) /** 用户标识 */
                .put("appid", params.getAppId()) /** 应用标识 */
                .put("clientVer", params.getVersion())

                .put("androidId", params.getAndroidId()) /** 设备的ANDROID_ID */
                .put("cpu", params.getCpu()) /** 设备的CPU信息 */
                .put("mac", params.getMac()) /** 设备的mac信息 */
                .put("cellId", params.getCellId()) /** 移动设备网络base station ID */
                .put("density", params.getDensity()) /** 当前设备的density信息 */

                .build();
    }
}
