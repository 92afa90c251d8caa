/*
 * Pairs a DownloadInfo with the DownloadCallback to notify for it, as a plain holder with
 * package-private fields.
 */
package com.iflytek.readassistant.base.download;

import com.iflytek.common.lib.base.callback.DownloadCallback;
import com.iflytek.readassistant.base.download.model.DownloadInfo;

/**
 * 待完成的下载请求
 */
final class PendingDownloadRequest {
    DownloadInfo info; // 下载信息

    DownloadCallback callback; // 下载回调接口
}
