package com.iflytek.readassistant.base.download;

import android.os.Binder;

/**
 * 下载任务列表 Binder
 *
 */
public abstract class DownloadBinder extends Binder implements DownloadQueue{
}
