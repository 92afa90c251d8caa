/*
 * Supplies the protobuf request pieces: a fresh empty DeviceInfo as the base and a new
 * PbRequestWrapper to carry base and parameters, creating new objects on every call so nothing is
 * shared between requests.
 */
package com.iflytek.readassistant.business.common.request;

import com.iflytek.lib.core.request.param.RequestParam;
import com.iflytek.lib.core.request.param.SpeechDocument;
import com.iflytek.readassistant.business.protocol.DeviceInfo;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

/**
 * protobuf请求的配置
 */
public final class PbRequestConfig implements SpeechDocument {

    @Override
    public final Object createBase() {
        return new DeviceInfo();
    }

    @Override
    public final RequestParam<DeviceInfo, UserBehaviorRequest> createRequestParam() {
        return new PbRequestWrapper();
    }
}
