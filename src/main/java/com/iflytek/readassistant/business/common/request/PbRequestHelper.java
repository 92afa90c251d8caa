/*
 * Eager singleton that passes a speech document to a new RequestBuilder on each call and returns
 * the DeviceInfo that builder produces.
 */
package com.iflytek.readassistant.business.common.request;

import com.iflytek.lib.core.request.param.SpeechDocument;
import com.iflytek.readassistant.business.protocol.DeviceInfo;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

/**
 * 构建 protobuf 请求的公共参数（base），即 {@link RequestBuilder#buildPbRequest}
 */
public final class PbRequestHelper {
    private static final PbRequestHelper INSTANCE = new PbRequestHelper();

    private PbRequestHelper() {
    }

    public static PbRequestHelper getInstance() {
        return INSTANCE;
    }

    public DeviceInfo buildPbRequest(SpeechDocument<DeviceInfo, UserBehaviorRequest> document) {
        // A fresh builder per call, so no builder state carries over between requests.
        return RequestBuilder.newInstance().buildPbRequest(document);
    }
}
