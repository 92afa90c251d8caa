/*
 * Adds a uid precondition to BaseRequest.start, sending only once a uid is cached; otherwise it
 * asks for a uid and fails the request at once.
 */
package com.iflytek.readassistant.business.request;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UidCacheUtil;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

public abstract class ProtobufRequest<T> extends BaseRequest<T> {


    public ProtobufRequest(Context context, UserBehaviorRequest param, String url, ResponseListener<T> resultListener) {
        super(context, param, url, resultListener);
    }
    @Override
    public final long start() {
        Logger.debug("Business_ProtobufRequest", "sendRequest judge uid cache");
        try {
            String uid= UidCacheUtil.getInstance().getUid();
            // With no cached uid, a uid fetch is triggered, error 300004 goes out through the
            // main-thread delivery, and -1 is returned without sending, so the caller must retry
            // later.
            if(TextUtils.isEmpty(uid)){
                Logger.warn("Business_ProtobufRequest", "sendRequest but uid cache is empty");
                UidCacheUtil.getInstance().requestUid();
                deliverError(-1, "300004");
                return -1;
            }
        }catch (Exception e){
            Logger.error("Business_ProtobufRequest","",e);
        }
        return super.start();
    }
}
