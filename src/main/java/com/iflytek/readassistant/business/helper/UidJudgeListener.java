package com.iflytek.readassistant.business.helper;

/**
 * 
 *         Description：获取uid的回调接口
 */

public interface UidJudgeListener {

    /**
     * 获取uid成功，可能已存在uid或请求拿到uid
     */
    void onSuccess();

    /**
     * 获取uid失败
     */
    void onFailure();
}
