/*
 * Receives the server reply to a user-info update sent by UpdateUserRequest and reports it to that
 * request's AccountListener through MainThreadDispatcher. Status "000000" gives a success call
 * with no data. Any other status, or a failed request, gives an error call carrying the code and
 * message.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.util.MainThreadDispatcher;
import com.iflytek.drip.passport.sdk.util.UserInfoParser;
import com.iflytek.xml.tree.XmlDocument;

/**
 * 用户修改用户信息应答回调类
 */
final class UpdateUserCallback implements Callback {

    /**
     * The owning update, read only for its listener when a reply arrives.
     */
    final UpdateUserRequest request;
    UpdateUserCallback(UpdateUserRequest request) {
        this.request = request;
    }

    /**
     * 用户信息应答数据
     *
     * @param result 请求结果，其实就是 XmlDocument
     * @param seq    业务请求序列号
     */
    @Override
    public void onResult(final Object result, final long seq) {
        XmlDocument xmlDoc = (XmlDocument) result;
        Logger.debug("UpUserHandler", "onResult() xmlDoc = " + xmlDoc);
        String errCode = UserInfoParser.getStatusCode(xmlDoc);
        String errMsg = UserInfoParser.getDescription(xmlDoc);
        // Calling equals on the literal keeps a null status from throwing; it goes to the error
        // branch.
        if ("000000".equals(errCode)) {
            Logger.debug("UpUserHandler", "onResult() account access success");
            MainThreadDispatcher.notifySuccess(request.listener);
        } else {
            Logger.debug("UpUserHandler", "onResult() account access error, errCode = " + errCode + ", errMsg = " + errMsg);
            MainThreadDispatcher.notifyError(request.listener, errCode, errMsg);
        }
    }

    /**
     * 用户信息应答出错
     *
     * @param errCode 错误码
     * @param errMsg  错误描述
     * @param seq     业务请求序列号
     */
    @Override
    public void onError(final String errCode, final String errMsg, final long seq) {
        Logger.debug("UpUserHandler", "onError() errCode = " + errCode + ", errMsg = " + errMsg);
        MainThreadDispatcher.notifyError(request.listener, errCode, errMsg);
    }
}
