/*
 * Inflates and holds the splash layout, loads the ad image with Glide and forwards clicks on the
 * ad image and skip label to a SplashAdListener. initViews must run first; loadAd,
 * setSkipCountdown, release and onClick act on the views it looks up. AdImageListener reads
 * adImageView and listener directly to report that the ad was shown and to size the image.
 */
package com.iflytek.readassistant.ui.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.base.view.EqualityRatioImageView;
import com.iflytek.readassistant.lazyreader.R;

public final class SplashView implements View.OnClickListener {

	private Context context;
	EqualityRatioImageView adImageView;
	private TextView skipText;
	private View rootView;
	private Animation fadeInAnimation;
	SplashAdListener listener;

	public SplashView(Context context) {
		this.context = context;
	}

	public void setListener(SplashAdListener listener) {
		this.listener = listener;
	}

	/**
	 * 初始化欢迎页视图
	 */
	public void initViews() {
		// The layout is inflated only once, but the view lookups and the animation load repeat on
		// every call.
		if (null == rootView) {
			rootView = LayoutInflater.from(context).inflate(
					R.layout.ra_view_splash_screen, null);
			// A clickable root consumes taps that fall outside the ad and skip views.
			rootView.setClickable(true);
		}

		adImageView = (EqualityRatioImageView) rootView
				.findViewById(R.id.adimageview);
		skipText = (TextView) rootView.findViewById(R.id.ads_skip);
		fadeInAnimation = AnimationUtils.loadAnimation(context,
				R.anim.ra_splash_fade_in);
		adImageView.setOnClickListener(this);
		skipText.setOnClickListener(this);
	}

	/**
	 * 获取欢迎页视图根元素
	 * 
	 * @return 欢迎页视图根元素
	 */
	public View getView() {
		return rootView;
	}

	/**
	 * 拉广告
	 * 
	 * @param url
	 */
	public void loadAd(String url) {
		// A null or empty URL leaves the image view untouched, so no show-complete callback fires
		// and the countdown never starts.
		if (!TextUtils.isEmpty(url)) {
			// The image is decoded as an ARGB_8888 bitmap, and Glide caches both its source and
			// transformed forms on disk.
			RequestManagerWrapper.wrap(Glide.with(context))
					.load(url).asBitmap()
					.format(DecodeFormat.PREFER_ARGB_8888)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.listener(new AdImageListener(this)).into(adImageView);

			// The fade-in is attached and the view made visible at once, before the image has
			// finished loading.
			adImageView.setAnimation(fadeInAnimation);
			adImageView.invalidate();
			adImageView.setVisibility(View.VISIBLE);
		}
	}

	public void setSkipCountdown(int count) {

		// For example, count 3 displays "3 跳过"; the label becomes visible on its first update.
		skipText.setText(count + " 跳过");
		if (skipText.getVisibility() != View.VISIBLE) {
			skipText.setVisibility(View.VISIBLE);
		}
	}

	public void release() {
		if (adImageView != null) {
			adImageView.setBackgroundDrawable(null);
		}
		fadeInAnimation.cancel();
	}

	@Override
	public void onClick(View v) {
		// Clicks are dispatched by view id and dropped when no listener is set.
		switch (v.getId()) {
		case R.id.adimageview:
			Logger.debug("NewsSplashView", "onClick adimageview");
			if (listener != null) {
				listener.onAdsViewClick();
			}
			break;
		case R.id.ads_skip:
			Logger.debug("NewsSplashView", "onClick ads_skip");
			if (listener != null) {
				listener.onSkipViewClick();
			}
			break;

		default:
			break;
		}
	}

}
