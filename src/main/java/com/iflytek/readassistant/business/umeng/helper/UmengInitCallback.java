/*
 * Callback that UmengInitExecutor posts to the main thread once its init attempt ends.
 */
package com.iflytek.readassistant.business.umeng.helper;

/**
 * 友盟异步初始化完成回调（主线程）
 */
public interface UmengInitCallback {
    void onInitFinished();
}
