/*
 * Writes bitmaps as PNG files into a share_temp folder under the app's cache directory and
 * remembers the last thumbnail path in static state. saveNewsShareImage2 makes sure the folder
 * exists, writes a timestamp-named file and keeps its path only if the write succeeded.
 * clearShareCache resets the stored paths, deletes the folder and recomputes its path.
 */
package com.iflytek.readassistant.base.share;

import android.graphics.Bitmap;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;

public final class ShareImageHelper {
    /**
     * 新闻摘要分享缓存图片目录
     */
    private static String shareTempDir = FileCacheUtils.getCacheDir(ReadAssistantApp
            .getAppContext())
            .getAbsolutePath() + File.separator + "share_temp" + File.separator;
    private static String shareImagePath;
    /**
     * Path of the last thumbnail written by saveNewsShareImage2, or null after a failed write or
     * after clearShareCache.
     */
    private static String thumbnailPath;

    /**
     * Returns true only when the PNG was written and flushed; a null bitmap or empty path skips
     * all file work and returns false, and any exception is logged and also yields false.
     */
    private static boolean saveBitmap(Bitmap source, String filepath) {
        boolean ret = false;

        if (source != null && !CommonUtils.isCharSequenceEmpty(filepath)) {
            File file = new File(filepath);
            FileOutputStream pictureFileOutputStream = null;

            try {
                // The result is ignored: if the file already exists, the FileOutputStream below
                // truncates and overwrites it.
                file.createNewFile();
                pictureFileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so the platform encoder ignores the quality value 100.
                source.compress(Bitmap.CompressFormat.PNG, 100,
                        pictureFileOutputStream);
                pictureFileOutputStream.flush();

                ret = true;
                Logger.debug("IconShareHelper", "save bitmap success");
            } catch (Exception e) {
                Logger.error("IconShareHelper", "save bitmap failed", e);
            } finally {
                // Closing in finally releases the file handle on success and on failure; a close
                // error is only logged and does not change the return value.
                try {
                    if (pictureFileOutputStream != null) {
                        pictureFileOutputStream.close();
                    }
                } catch (Exception e2) {
                    Logger.error("IconShareHelper", "close bitmap failed", e2);
                }
            }
        }

        return ret;
    }

    /**
     * 保存新闻摘要分享缩略图
     */
    public static void saveNewsShareImage2(Bitmap map) {
        File iconFolder = new File(shareTempDir);
        // A failure to create the folder is only logged; the write below then fails and
        // thumbnailPath ends up null.
        if (!iconFolder.exists()) {
            if (Logger.isDebugging()) {
                Logger.debug("IconShareHelper", "saveNewsShareImage() icon path is not exist");
            }
            if (iconFolder.mkdirs()) {
                if (Logger.isDebugging()) {
                    Logger.debug("IconShareHelper", "saveNewsShareImage() icon path create success");
                }
            } else {
                if (Logger.isDebugging()) {
                    Logger.debug("IconShareHelper", "saveNewsShareImage() icon path create fail");
                }
            }
        }
        // The millisecond timestamp separates files written in different milliseconds, e.g. 1234
        // gives share_temp/1234thumb.png.
        thumbnailPath = shareTempDir + System.currentTimeMillis() + "thumb.png";
        if (Logger.isDebugging()) {
            Logger.debug("IconShareHelper", "saveNewsShareImageThumbnail() path = " + thumbnailPath);
        }
        boolean saveBitmap = saveBitmap(map, thumbnailPath);
        if (!saveBitmap) {
            if (Logger.isDebugging()) {
                Logger.debug("IconShareHelper", "saveNewsShareImageThumbnail() save bitmap fail");
            }
            // Cleared so the stored path never points at a file that was not written.
            thumbnailPath = null;
        } else {
            if (Logger.isDebugging()) {
                Logger.debug("IconShareHelper", "saveNewsShareImageThumbnail() save bitmap success");
            }
        }
    }

    /**
     * 清除缓存的分享文件
     */
    public static void clearShareCache() {
        if (Logger.isDebugging()) {
            Logger.debug("IconShareHelper", "clear()");
        }

        shareImagePath = null;
        thumbnailPath = null;

        // The folder is created again lazily by the next saveNewsShareImage2 call, which runs
        // mkdirs when it is missing.
        FileCacheUtils.deleteFile(shareTempDir);
        // Recomputed with the same expression as the field initializer, from the current cache
        // directory.
        shareTempDir = FileCacheUtils.getCacheDir(ReadAssistantApp
                        .getAppContext())
                .getAbsolutePath() + File.separator + "share_temp" + File.separator;
    }

}
