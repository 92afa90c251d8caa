/*
 * Acts as the Glide callback for the splash ad image. On a successful load it tells the splash
 * view's listener the ad was shown, then matches the image view's aspect ratio to the bitmap; a
 * failure is only logged.
 */
package com.iflytek.readassistant.ui.splash;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.common.core.util.Logger;

final class AdImageListener implements RequestListener {
	final SplashView splashView;

	AdImageListener(SplashView splashView) {
		this.splashView = splashView;
	}

	@Override
	public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
		Logger.debug("NewsSplashView", "ads imageView onLoadFailed");
		// Returning false leaves Glide to do its default failure handling.
		return false;
	}

	@Override
	public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
		Bitmap bitmap = (Bitmap) resource;
		Logger.debug("NewsSplashView", "ads imageView onLoadComplete");
		if (splashView.listener != null) {
			splashView.listener.onAdsShowComplete();
		}
		// The size guard prevents a division by zero height; for example, a 1080x1920 bitmap gives
		// a ratio of 0.5625.
		if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
			// 单位一致，除后计算结果为浮点数
			splashView.adImageView
					.setAspectRatio((float) (1.0 * bitmap.getWidth() / bitmap
							.getHeight()));
		}
		return false;
	}
}
