/*
 * Handles the anonymous login answer for UidRequestTask: an error marks the wait condition failed,
 * and a non-empty uid is cached and then marks it satisfied.
 */
package com.iflytek.readassistant.business.helper;

import com.iflytek.anonylogin.AnonyLoginInfo;
import com.iflytek.common.base.request.RequestListener;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.UidCacheUtil;

/**
 * 
 *         Description：申请uid接口
 */

final class UidResponseHandler extends RequestListener {

    final UidRequestTask task;

    UidResponseHandler(UidRequestTask task) {
        this.task = task;
    }

    @Override
    public void onError(String errorCode, String errorDesc, long sid) {
        Logger.debug("JudgeUidRequestHelper", "onError()| errorCode= " + errorCode
                + " errorDesc= " + errorDesc);
        // 回调，标识uid获取失败
        if (this.task.request != null) {
            task.request.onFailed();
        }
    }

    @Override
    public void onResult(Object anonyLoginInfo, long sid) {
        final String uid = ((AnonyLoginInfo) anonyLoginInfo).getUid();
        // An empty uid is only logged: neither onSatisfied nor onFailed is called, so the
        // condition gets no answer from this response.
        if (StringUtils.isEmpty((CharSequence) uid)) {
            Logger.debug("JudgeUidRequestHelper", "onResult()| uid is empty");
            return;
        }
        // 将获取uid存到缓存中
        UidCacheUtil.getInstance().setUid(uid);
        // 使用条件指令传递的方式获取uid成功
        if (task.request != null) {
            // The uid is already cached when onSatisfied is signalled, so code run on success
            // finds it in UidCacheUtil.
            task.request.onSatisfied();
        }
    }

}
