/*
 * Adapts a raw protobuf response callback to a typed result callback. onResult checks the
 * response's base field for the success code and routes failures to onError. On success, the
 * subclass's parseResult builds the result handed to the wrapped callback. Subclasses supply only
 * parseResult, since onResult and onError are final.
 */
package com.iflytek.readassistant.business.common.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.protocol.BaseInfo;

import java.lang.reflect.Field;

/**
 * 针对使用protobuf协议的请求结果处理
 */
public abstract class PbResultHandler<RESPONSE, RESULT> implements Callback<RESPONSE> {
    private Callback<RESULT> callback;

    public PbResultHandler(Callback<RESULT> callback) {
       this.callback = callback;
    }

    /**
     * 解析结果
     */
    protected abstract RESULT parseResult(RESPONSE response);

    /**
     * 处理返回结果
     */
    @Override
    public final void onResult(RESPONSE result , long requestId) {
        Logger.debug("PBRequestResultHandler", "onResponse()| requestId= " + requestId);
        // A null response and a response whose base cannot be read both report code 801706 with an
        // empty tip.
        if (null == result) {
            onError("801706", "", requestId);
            return;
        }

        BaseInfo bInfo = extractBaseResponse2(result);
        if (null == bInfo) {
            onError("801706", "", requestId);
            return;
        }

        String code = bInfo.code;
        // 当错误时调用错误处理函数
        if (!"000000".equals(code)) {
            onError(code, bInfo.tip, requestId);
            return;
        }

        //请求成功的情况
        RESULT resp = parseResult(result);

        if (null != this.callback) {
            this.callback.onResult(resp, requestId);
        }
    }

    // 通过反射读取响应中的base字段
    private static BaseInfo extractBaseResponse2(Object pbObj) {
        BaseInfo base = null;
        Class<?> cla = pbObj.getClass();
        try {
            // getDeclaredField looks only at the response's own class, not its superclasses; a
            // missing field, a non-BaseInfo value or any other reflective failure is logged and
            // yields null.
            Field field = cla.getDeclaredField("base");
            field.setAccessible(true);
            base = (BaseInfo) field.get(pbObj);
        } catch (Exception e) {
            Logger.error("PBRequestResultHandler", "extractBaseResponse()| error happened", e);
        }
        return base;
    }

    @Override
    public final void onError(String code, String tip, long requestId) {
        CallbackUtils.notifyError(callback, code, tip, requestId);
    }
}
