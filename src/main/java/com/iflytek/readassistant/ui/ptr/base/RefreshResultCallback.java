package com.iflytek.readassistant.ui.ptr.base;

import android.os.Bundle;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 刷新结果回调
 */
public interface RefreshResultCallback {

    /**
     * 刷新结果接口
     * @param bundle 携带结果文本，根据该参数判断显示刷新结果或结束刷新动作
     */
    void onRefreshResult(PtrFrameLayout frameLayout, Bundle bundle);

}
