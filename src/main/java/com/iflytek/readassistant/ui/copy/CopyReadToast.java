/*
 * Builds a toast around a custom layout that holds a text line and a loading image spinning
 * without end, and shows it on request.
 */
package com.iflytek.readassistant.ui.copy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.readassistant.lazyreader.R;

public final class CopyReadToast {

	private CopyReadToast(Context context, CharSequence text, int duration) {
		// Inflated with a null root, so the layout's own root layout parameters are not applied.
		View view = LayoutInflater.from(context).inflate(
				R.layout.ra_view_copy_read_toast, null);
		contentView = (TextView) view
				.findViewById(R.id.copy_read_toast_content_textview);
		contentView.setText(text);

		loadingView = (ImageView) view
				.findViewById(R.id.copy_read_toast_loading_imageview);

		// Turns 0 to 360 degrees about the image centre (0.5 of its own width and height), 800 ms
		// per turn, repeating forever since -1 is Animation.INFINITE; the linear interpolator
		// keeps the speed even.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(800);
		rotateAnimation.setRepeatCount(-1);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		loadingAnimation = rotateAnimation;

		loadingView.startAnimation(loadingAnimation);

		// The toast takes the inflated view and the caller's duration; showToast passes
		// Toast.LENGTH_SHORT.
		toast = new Toast(context);
		toast.setDuration(duration);
		toast.setView(view);
	}

	public static CopyReadToast create(Context context, CharSequence text,
			int duration) {
		return new CopyReadToast(context, text, duration);
	}

	public final void show() {
		if (toast != null) {
			toast.show();
		}
	}

	/**
	 * Kept only as fields; show() uses just the toast.
	 */
	private TextView contentView;
	private ImageView loadingView;
	private Animation loadingAnimation;

	private Toast toast;

}
