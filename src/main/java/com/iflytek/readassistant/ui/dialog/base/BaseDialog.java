/*
 * Base for dialogs. The constructor asks the subclass for its content, wraps it in a horizontally
 * centred RangeLinearLayout and installs that wrapper, so contentView normally holds the wrapper.
 * show() does nothing when the dialog is already showing, was dismissed before, or its context is
 * not a live Activity. Otherwise it runs the init and show hooks, applies gravity and width, then
 * the skin. dismiss() acts once; the hide hook performs the real window dismiss, so an override of
 * runHideAnim2 that skips super leaves the window on screen. Volume keys go to VolumeRaiseHelper
 * first.
 */
package com.iflytek.readassistant.ui.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.VolumeRaiseHelper;
import com.iflytek.readassistant.ui.versioncheck.RangeLinearLayout;
import com.iflytek.skin.manager.core.SkinManager;

public abstract class BaseDialog extends Dialog {

	protected View contentView;
	/**
	 * Set by dismiss and never cleared, so a dismissed instance can never be shown again.
	 */
	private boolean dismissed;
	private VolumeRaiseHelper adapter;
	public Context context;

	/**
	 * Called from the constructor before subclass field initialisers run, so it cannot rely on
	 * subclass instance state.
	 */
	protected abstract View createContentView(Context context);

	protected int getGravity() {
		return Gravity.NO_GRAVITY;
	}

	protected void onBeforeContentViewBind(Context context) {
		if (Logger.isDebugging()) {
			Logger.debug(getLogTag(), "beforeContentViewBind()");
		}
	}

	protected void runShowAnim2(View contentView) {
		if (Logger.isDebugging()) {
			Logger.debug(getLogTag(), "runShowAnim()");
		}
	}

	protected void doInit2() {
		if (Logger.isDebugging()) {
			Logger.debug(getLogTag(), "doInit()");
		}
	}

	/**
	 * The default hide hook ends by calling Dialog.dismiss directly and swallows any exception
	 * from removing the window.
	 */
	protected void runHideAnim2(View contentView) {
		if (Logger.isDebugging()) {
			Logger.debug(getLogTag(), "runHideAnim()");
		}
		if (Logger.isDebugging()) {
			Logger.debug(getLogTag(), "notifyHideAnimEnd()");
		}
		try {
			super.dismiss();
		} catch (Exception e) {
			if (Logger.isDebugging()) {
				Logger.debug(getLogTag(), "notifyHideAnimEnd() e = " + e);
			}
		}
		if (Logger.isDebugging()) {
			Logger.debug(getLogTag(), "dialog dismiss from window");
		}
	}

	public abstract String getLogTag();
	@Override
	public void show() {
		if (Logger.isDebugging()) {
			Logger.debug(getLogTag(), "show()");
		}
		if (isShowing() || dismissed) {
			if (Logger.isDebugging()) {
				Logger.debug(getLogTag(), "isShowing or dismissed, ignore");
			}
			return;
		}
		// The instanceof test also rules out null; a finishing Activity is skipped as well.
		if (context != null && context instanceof Activity
				&& !((Activity) context).isFinishing()) {
			doInit2();
			int gravity = getGravity();
			// NO_GRAVITY leaves the window's gravity as the theme set it.
			if (gravity != Gravity.NO_GRAVITY) {
				getWindow().getAttributes().gravity = gravity;
			}
			if (contentView != null) {
				runShowAnim2(contentView);
			}
			DisplayMetrics outMetrics = context.getResources()
					.getDisplayMetrics();
			int screenWidth = outMetrics.widthPixels;
			// Full-width dialogs take the whole screen width. Otherwise the wrapper is capped at
			// 90% of it, so a 1080 px screen gives 972 px.
			if (isFullWidth()) {
				getWindow().getAttributes().width = screenWidth;
			} else if (contentView instanceof RangeLinearLayout) {
				((RangeLinearLayout) contentView)
						.setMaxWidth((int) (screenWidth * 0.9));
			}
			SkinManager.getInstance().applyToView(contentView, true);
			super.show();
		} else {
			if (Logger.isDebugging()) {
				Logger.debug(getLogTag(), "context is not valid, ignore");
			}
			return;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A true result from the helper consumes the key; otherwise normal dialog key handling
		// applies.
		return adapter.handleVolumeKey(keyCode) ? true : super.onKeyDown(
				keyCode, event);
	}

	protected boolean isFullWidth() {
		return false;
	}

	@Override
	public void dismiss() {
		if (Logger.isDebugging()) {
			Logger.debug(getLogTag(), "dismiss()");
		}
		if (dismissed) {
			if (Logger.isDebugging()) {
				Logger.debug(getLogTag(), "dialog is dismissed, ignore");
			}
			return;
		}
		if (Logger.isDebugging()) {
			Logger.debug(getLogTag(), "dialog is not dismissed");
		}
		// The flag is set before the hide hook runs, so any dismiss call made from within the hook
		// returns early.
		dismissed = true;
		if (contentView != null) {
			if (Logger.isDebugging()) {
				Logger.debug(getLogTag(), "contentView is not null, run hide anim");
			}
			runHideAnim2(contentView);
		} else {
			if (Logger.isDebugging()) {
				Logger.debug(getLogTag(), "contentView is null, super dismiss");
			}
			try {
				super.dismiss();
			} catch (Exception e) {
				if (Logger.isDebugging()) {
					Logger.debug(getLogTag(), "dismiss() e = " + e);
				}
			}
		}
	}

	public BaseDialog(Context context) {
		super(context, R.style.BaseDialog);
		this.context = context;
		// This hook runs before createContentView, with the context field already set.
		onBeforeContentViewBind(context);
		View contentView = createContentView(context);
		RangeLinearLayout root = new RangeLinearLayout(context);
		root.setOrientation(RangeLinearLayout.HORIZONTAL);
		root.addView(contentView);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		setContentView(root);
		this.contentView = root;
		adapter = new VolumeRaiseHelper(context);
	}

}
