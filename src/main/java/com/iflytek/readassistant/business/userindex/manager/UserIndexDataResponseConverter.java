/*
 * PbResultHandler subclass that turns the ContentDetail protobuf reply into UserIndexData before
 * it reaches the caller's callback. It reuses the progress-record fields as the three header
 * counters.
 */
package com.iflytek.readassistant.business.userindex.manager;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.ContentDetail;
import com.iflytek.readassistant.business.protocol.ProgressRecord;
import com.iflytek.readassistant.business.userindex.data.UserIndexData;

/**
 * 获取用户端首页头部数据回调
 */
final class UserIndexDataResponseConverter extends PbResultHandler {

    /**
     * 构造函数
     * @param callback 回调
     */
    UserIndexDataResponseConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected Object parseResult(Object resultObj) {
        ContentDetail contentDetail = (ContentDetail) resultObj;
        // With no info record the result is null, which UserIndexDataManager ignores when saving.
        ProgressRecord progressRecord = contentDetail.info;
        UserIndexData userIndexData = null;
        if(null != progressRecord) {
            userIndexData = new UserIndexData();
            // The record's type, index and timestamp become share count, listen count and play
            // time respectively.
            userIndexData.setShareCount(progressRecord.type);
            userIndexData.setListenCount(progressRecord.index);
            userIndexData.setPlayTime(progressRecord.timestamp);
        }
        return userIndexData;
    }
}
