/*
 * Listen-folder request for one listen-data upload that takes the login user id from its owning
 * ListenDataUploadHelper. Its only addition to the parent's behaviour is fillUserInfo, which
 * copies the helper's userId field, as it stands at that moment, into the DeviceInfo.
 */
package com.iflytek.readassistant.business.listen.request;

import android.content.Context;

import com.iflytek.readassistant.business.request.ResponseListener;
import com.iflytek.readassistant.business.protocol.DeviceInfo;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

/**
 * 多终端听书文件夹管理请求对象
 */
final class ListenDataUploadRequest extends ListenFolderRequest {
    final ListenDataUploadHelper owner;

    /**
     * 构造方法
     * 
     * @param owner 所属辅助类对象
     * @param context 上下文
     * @param request 请求对象
     * @param callback 结果回调
     */
    ListenDataUploadRequest(ListenDataUploadHelper owner, Context context, UserBehaviorRequest request,
                            ResponseListener callback) {
        super(context, request, callback);
        this.owner = owner;
    }

    /**
     * 填充用户登录信息
     * 
     * @param deviceInfo 设备信息对象
     */
    @Override
    protected final void fillUserInfo(DeviceInfo deviceInfo) {
        deviceInfo.userId = owner.userId;
    }

}
