/*
 * Runnable that writes raw image bytes to dirPath/fileName on external storage and reports the
 * result with a toast. It uses the same mounted-and-writable check as the Bitmap saver. Unlike
 * that saver, it creates the target directory itself before writing.
 */
package com.iflytek.readassistant.ui.thumb;

import android.content.Context;
import android.os.Environment;

import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;

import java.io.File;

/**
 * 保存图片到外存的线程
 *
 */
final class ThumbByteArraySaver implements Runnable {

    final Context context;

    // 路径
    final String dirPath;
    // 文件名称
    final String fileName;

    final byte[] data;

    ThumbByteArraySaver(Context context, String dirPath, String fileName, byte[] data) {
        this.context = context;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            boolean isSuccess = true;

            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !FileCacheUtils
                    .canWriteExternalStorage(context)) {
                isSuccess = false;
            } else {
                File dir = new File(dirPath);
                // Missing parent directories are created before the write, and the result of
                // mkdirs is ignored.
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // The path is joined with a single slash, so dirPath "/sdcard/ReadAssistant/thumb"
                // and fileName "a.jpg" give "/sdcard/ReadAssistant/thumb/a.jpg".
                FileCacheUtils.writeFile(dirPath + "/" + fileName,
                        data, true);
                UiUtils.showToast(context, "已保存到SD卡ReadAssistant/thumb文件夹下");
            }

            if (!isSuccess) {
                UiUtils.showToast(context, "外存无法访问");
            }
        } catch (Exception e) {
            // Catching here means a failed write shows a failure toast and is logged instead of
            // propagating out of run.
            Logger.error("ThumbFileUtil", "", e);
            UiUtils.showToast(context, "保存失败");
        }
    }
}
