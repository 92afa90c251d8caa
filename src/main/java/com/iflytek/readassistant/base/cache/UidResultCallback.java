package com.iflytek.readassistant.base.cache;

import android.text.TextUtils;

import com.iflytek.anonylogin.AnonyLoginInfo;
import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.readassistant.business.crash.CrashHelperFactory;
import com.iflytek.readassistant.business.push.PushController;

/**
 * uid结果回调类
 */
final class UidResultCallback implements Callback<AnonyLoginInfo> {

    private final UidCacheUtil owner;
    UidResultCallback(UidCacheUtil owner) {
        this.owner = owner;
    }

    /**
     * Every result path ends the owner's request first, and a null result goes on to onError,
     * which calls onRequestFinished a second time.
     */
    @Override
    public void onResult(AnonyLoginInfo result, long id) {
        owner.onRequestFinished();
        if (null == result) {
            // A null result is reported through onError with a fixed error code and message.
            onError("801706", "结果为空", id);
        } else {
            Logger.debug("UidCacheUtil", "onResult info = " + result);
            // An empty uid changes nothing: the crash helper, owner and AccountPlatform keep what
            // they had.
            if (!TextUtils.isEmpty(result.getUid())) {
                CrashHelperFactory.createHelper().setUserId(result.getUid());

                owner.setUid(result.getUid());
                AccountPlatform.setUid(result.getUid());
                // The alias step runs only once a push token is already known.
                if (!TextUtils.isEmpty(PushController.getInstance().getPushToken())) {
                    Logger.debug("UidCacheUtil", "onResult() uid get, add alias uid to umeng");
                    PushController.getInstance();
                    new UmengAliasTask(this);
                }
            }
        }
    }

    @Override
    public void onError(String err, String errorMsg, long id) {
        Logger.debug("UidCacheUtil", "onError()| errorCode= " + err + " errorDesc= " + errorMsg
                + " id= " + id);
        owner.onRequestFinished();
    }
}
