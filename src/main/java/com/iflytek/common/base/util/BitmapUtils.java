/*
 * Static bitmap helpers: scale centre-crops to the target aspect ratio before resizing, blur
 * builds on scale by shrinking the output size eight-fold, running a horizontal then vertical box
 * filter over the pixel array and enlarging back, and saveBitmap picks JPEG or PNG from the file
 * name. Null bitmaps or non-positive sizes return the input unchanged instead of throwing.
 */
package com.iflytek.common.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 位图处理：缩放、裁剪、模糊、缩略图与保存
 */
public final class BitmapUtils {

	/**
	 * Upper bound for either side in toThumbnail.
	 */
	private static final int THUMBNAIL_SIZE = 150;
	/**
	 * Divisor applied to the requested size before filtering in blur.
	 */
	private static final int BLUR_SAMPLE = 8;
	/**
	 * Each pass averages up to 2 * 4 + 1 = 9 pixels along a line.
	 */
	private static final int BLUR_RADIUS = 4;

	private BitmapUtils() {
	}

	/**
	 * 居中裁成正方形
	 */
	public static Bitmap cropToSquare(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// The square side is the shorter edge, offset by half the excess, e.g. 400x300 gives a 300
		// square starting at x = 50.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
	}

	/**
	 * 居中裁出 width:height 的部分并缩放到 width x height
	 */
	public static Bitmap scale(Bitmap bitmap, int width, int height) {
		if (bitmap == null || width <= 0 || height <= 0) {
			return bitmap;
		}
		int srcW = bitmap.getWidth();
		int srcH = bitmap.getHeight();
		int cropW = srcW;
		// First try the full width and derive the height from the target ratio; long math avoids
		// int overflow. E.g. 1000x800 to 200x100 gives cropH 500, so a 1000x500 crop at y = 150.
		int cropH = (int) ((long) srcW * height / width);
		// Too tall means full height and derived width instead, e.g. 1000x800 to 100x200 gives
		// cropH 2000 > 800, so cropW = 400.
		if (cropH > srcH) {
			cropH = srcH;
			cropW = (int) ((long) srcH * width / height);
		}
		// Math.max keeps the crop at least 1 pixel, since createBitmap rejects zero sizes when the
		// derived side rounds down to 0.
		Bitmap cropped = Bitmap.createBitmap(bitmap, (srcW - cropW) / 2, (srcH - cropH) / 2, Math.max(1, cropW), Math.max(1, cropH));
		return Bitmap.createScaledBitmap(cropped, width, height, true);
	}

	/**
	 * 等比缩小到不超过 150 x 150
	 */
	public static Bitmap toThumbnail(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// The ratio is capped at 1 so small images are never enlarged, e.g. 600x300 gives
		// min(0.25, 0.5) = 0.25, hence 150x75.
		float ratio = Math.min(1f, Math.min((float) THUMBNAIL_SIZE / bitmap.getWidth(), (float) THUMBNAIL_SIZE / bitmap.getHeight()));
		int w = Math.max(1, Math.round(bitmap.getWidth() * ratio));
		int h = Math.max(1, Math.round(bitmap.getHeight() * ratio));
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// A BitmapDrawable's own bitmap is returned as is, so the caller shares it; other
		// drawables are drawn into a new ARGB_8888 bitmap.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size report -1, so each side is clamped to 1.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 模糊后输出 width x height：先缩小 8 倍做均值模糊，再放大
	 */
	public static Bitmap blur(Bitmap bitmap, int width, int height) {
		if (bitmap == null || width <= 0 || height <= 0) {
			return bitmap;
		}
		// E.g. a 400x240 output filters a 50x30 image; outputs under 8 pixels still keep 1.
		int sw = Math.max(1, width / BLUR_SAMPLE);
		int sh = Math.max(1, height / BLUR_SAMPLE);
		// Copied into a mutable ARGB_8888 bitmap because setPixels needs a mutable one and scale
		// may return an immutable one.
		Bitmap small = scale(bitmap, sw, sh).copy(Bitmap.Config.ARGB_8888, true);
		int[] pixels = new int[sw * sh];
		small.getPixels(pixels, 0, sw, 0, 0, sw, sh);
		// The two separable passes together give a 9x9 mean, with the window trimmed at the edges.
		boxBlur(pixels, sw, sh, true);
		boxBlur(pixels, sw, sh, false);
		small.setPixels(pixels, 0, sw, 0, 0, sw, sh);
		return Bitmap.createScaledBitmap(small, width, height, true);
	}

	/**
	 * Averages each channel over the window along rows or columns; at the edges the window is
	 * clipped and n shrinks, so borders are not darkened. Results go to a scratch array so later
	 * pixels still read unblurred input.
	 */
	private static void boxBlur(int[] pixels, int w, int h, boolean horizontal) {
		int[] out = new int[pixels.length];
		int lines = horizontal ? h : w;
		int len = horizontal ? w : h;
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < len; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int k = Math.max(0, i - BLUR_RADIUS); k <= Math.min(len - 1, i + BLUR_RADIUS); k++) {
					int p = pixels[horizontal ? line * w + k : k * w + line];
					// >>> keeps alpha in 0..255, while >> would sign-extend when alpha is above
					// 0x7F.
					a += p >>> 24;
					r += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
					n++;
				}
				out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
		System.arraycopy(out, 0, pixels, 0, pixels.length);
	}

	/**
	 * 保存到 dirPath/fileName：名字以 .jpg/.jpeg 结尾时存 JPEG，否则存 PNG
	 */
	public static boolean saveBitmap(Bitmap bitmap, String dirPath, String fileName) {
		if (bitmap == null || dirPath == null || fileName == null) {
			return false;
		}
		File dir = new File(dirPath);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			return false;
		}
		String lower = fileName.toLowerCase();
		// The extension test ignores case, so Photo.JPG is JPEG, and any other name, such as
		// .webp, is PNG.
		Bitmap.CompressFormat format = lower.endsWith(".jpg") || lower.endsWith(".jpeg")
				? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
		OutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, fileName));
			// Quality 90 only affects JPEG; PNG is lossless and ignores it.
			return bitmap.compress(format, 90, out);
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// 关闭失败不影响结果
				}
			}
		}
	}
}
