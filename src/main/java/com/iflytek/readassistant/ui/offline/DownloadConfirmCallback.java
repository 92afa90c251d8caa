package com.iflytek.readassistant.ui.offline;

/**
 * 下载确认回调
 */
public interface DownloadConfirmCallback {

    /**
     * 允许下载
     */
    void onConfirmed();
}
