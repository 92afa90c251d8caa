/*
 * Builds the resource parameter string for the text-to-speech engine from two parts joined by a
 * semicolon: the global resource packed inside the APK and an optional per-speaker file located
 * through OfflinePaths. Each part has the form fo|path|offset|length.
 */
package com.iflytek.readassistant.business.speech.synthesis;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;

import com.iflytek.readassistant.ui.offline.data.OfflinePaths;

import java.io.File;

/**
 * 语音合成相关资源。
 * 
 */
public final class SynthesizeResources {

	/**
	 * 从资源索引构建全局资源与发音人资源参数。
	 */
	public static String buildTtsResourceParam(Context context, String resIndex) {
		StringBuffer resPathBuffer = new StringBuffer();
		String globalResource = buildAssetFileUrl(context, "common.jet");
		resPathBuffer.append(globalResource).append(";");
		
		String roleResource = null;
		if (!TextUtils.isEmpty(resIndex)) {
			String path = OfflinePaths.getResourcePath(resIndex);
			File roleResFile = new File(path);
			// The role part is built only for an existing regular file and covers the whole file
			// from offset 0, e.g. a 2048-byte file gives fo|path|0|2048.
			if(roleResFile.exists() && roleResFile.isFile()) {
				roleResource = "fo|" + path + "|0|" + roleResFile.length();
			}
		}
		resPathBuffer.append(roleResource);
		return resPathBuffer.toString();
	}
	
	/**
	 * 构建指定asset文件的资源参数。
	 */
	private static String buildAssetFileUrl(Context context, String filename) {
		if (TextUtils.isEmpty(filename)) {
			return null;
		}

		String apkPath = context.getPackageResourcePath();
		String resPath = null;

		AssetFileDescriptor descriptor = null;
		try {
			// openFd works only for assets stored uncompressed. Any failure is swallowed and
			// leaves resPath null, while the finally block still closes the descriptor.
			descriptor = context.getAssets().openFd(filename);

			resPath = "fo|" + apkPath + "|" + descriptor.getStartOffset() + "|"
					+ descriptor.getLength();
		} catch (Exception e) {
		} finally {
			try {
				if (descriptor != null) {
					descriptor.close();
				}
			} catch (Exception e) {
			}
		}

		return resPath;
	}
}
