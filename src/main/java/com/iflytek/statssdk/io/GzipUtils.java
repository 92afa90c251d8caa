/*
 * Compresses and decompresses byte arrays in memory with java.util.zip gzip streams. Both methods
 * return null for null input or any stream error, and close their streams on every path.
 */
package com.iflytek.statssdk.io;

import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 针对gzip的数据压缩、解压功能
 *
 */
public final class GzipUtils {

	/**
	 * gzip compress
	 *
	 * @param data 待压缩数据
	 * @return =null 失败
	 */
	public static byte[] gzipCompress(byte[] data) {
		byte[] result = null;
		if (null != data) {
			ByteArrayOutputStream baos = null;
			GZIPOutputStream gos = null;
			try {
				int offset = 0, initsize = data.length;
				// The output buffer starts at the input length and grows as needed.
				baos = new ByteArrayOutputStream(initsize);
				gos = new GZIPOutputStream(baos);
				gos.write(data, offset, initsize);
				// finish writes the remaining compressed data and the gzip trailer, so the buffer
				// is complete before toByteArray; the extra flush is skipped on API level 19
				// (KITKAT).
				gos.finish();
				if (Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.KITKAT) {
					gos.flush();
				}
				result = baos.toByteArray();
			} catch (Exception e) {
			} finally {
				if (null != gos) {
					try {
						gos.close();
					} catch (IOException e) {
					}
				}
				if (null != baos) {
					try {
						baos.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return result;
	}

	/**
	 * gzip decompress
	 *
	 * @param data 待解压数据
	 * @return =null 失败
	 */
	public static byte[] gzipDecompress(byte[] data) {
		byte[] result = null;
		if (null != data) {
			GZIPInputStream inputStream = null;
			ByteArrayOutputStream baos = null;
			try {
				// Input that is not gzip data fails here or while reading; the stack trace is
				// printed and null is returned.
				inputStream = new GZIPInputStream(new ByteArrayInputStream(data));
				baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[8 * 1024];
				int read;
				while ((read = inputStream.read(buffer)) != -1) {
					baos.write(buffer, 0, read);
				}
				baos.flush();
				result = baos.toByteArray();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != baos) {
					try {
						baos.close();
					} catch (IOException e) {
					}
				}
				if (null != inputStream) {
					try {
						inputStream.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return result;
	}
}
