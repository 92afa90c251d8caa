/*
 * Static helpers that write a picture to storage and announce it to the media scanner. Both save
 * methods return silently when the context is null. They show a toast when the data, directory or
 * file name is missing or empty. Otherwise they hand the write to a task on ThreadPools.EXECUTOR,
 * so they return before any bytes reach disk.
 */
package com.iflytek.readassistant.ui.thumb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.iflytek.common.lib.thread.ThreadPools;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;

/**
 * Thumb文件工具类
 * 
 */
public final class ThumbFileUtils {

    public static void saveBytes(Context context, byte[] bytes, String filePath, String fileName) {
        if (null == context) {
            return;
        }

        if (null != bytes && !CommonUtils.isCharSequenceEmpty(filePath)
                && !CommonUtils.isCharSequenceEmpty(fileName)) {
            // ThumbByteArraySaver takes the path and name before the bytes, while ThumbBitmapSaver
            // below takes the bitmap first.
            ThreadPools.EXECUTOR.execute(new ThumbByteArraySaver(context, filePath, fileName, bytes));
        } else {
            UiUtils.showToast(context, "\u53c2\u6570\u4e3a\u7a7a");
        }
    }

    public static void saveBitmap(Context context, Bitmap bitmap, String filePath, String fileName) {
        if (null == context) {
            return;
        }

        if (null != bitmap && !CommonUtils.isCharSequenceEmpty(filePath)
                && !CommonUtils.isCharSequenceEmpty(fileName)) {
            ThreadPools.EXECUTOR.execute(new ThumbBitmapSaver(context, bitmap, filePath, fileName));
        } else {
            UiUtils.showToast(context, "\u53c2\u6570\u4e3a\u7a7a");
        }
    }

    /**
     * 刷新媒体数据，让保存的图片能立刻在相册中显示出来
     * 
     * @param context
     * @param filePath 路径
     * @param fileName 文件名
     */
    public static void scanMedia(Context context, String filePath, String fileName) {
        String fullPath = filePath + "/" + fileName;
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .parse("file://" + fullPath)));
    }
}
