/*
 * Runnable that writes a Bitmap into a directory on external storage and tells the user the
 * outcome with a toast. run first checks that the storage is mounted and writable by this app.
 * When it is not, nothing is written and only the unavailable toast appears. Any exception from
 * the save is logged and turned into a failure toast instead of escaping run.
 */
package com.iflytek.readassistant.ui.thumb;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.base.util.BitmapUtils;
import com.iflytek.readassistant.base.cache.UiUtils;

/**
 * 保存图片到外存的线程
 * 
 */
final class ThumbBitmapSaver implements Runnable {
	
	final Context context;
	
	final Bitmap bitmap;
	
	// 路径
	final String dirPath;
	
	// 文件名称
	final String fileName;

	ThumbBitmapSaver(Context context, Bitmap bitmap, String dirPath, String fileName) {

        this.context = context;
		this.bitmap = bitmap;
		this.dirPath = dirPath;
		this.fileName = fileName;
	}

	@Override
	public final void run() {
		try {
			// Only the storage check clears this flag, so the second toast shows only when the
			// save was skipped.
			boolean isSuccess = true;

			if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
					|| !FileCacheUtils
							.canWriteExternalStorage(context)) {
				isSuccess = false;
			}
			else {
				BitmapUtils.saveBitmap(bitmap, dirPath, fileName);
				UiUtils.showToast(context, "已保存到SD卡ReadAssistant/thumb文件夹下");
			}

			if (!isSuccess) {
				UiUtils.showToast(context, "外存无法访问");
			}
		} catch (Exception e) {
			Logger.error("ThumbFileUtil","", e);
			UiUtils.showToast(context, "保存失败");
		}
	}
}
