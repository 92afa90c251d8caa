/*
 * Binds one Activity to the shared FontChangeManager. When enabled, attach registers this handler
 * and can install an inflater factory, and each font-change notification either posts a
 * ContentRefreshTask to the UI thread or, while the Activity is not resumed, is stored as a
 * pending flag and replayed on resume. setEnabled and disableAutoInflate only take effect if
 * called before attach.
 */
package com.iflytek.fontchange.activity;

import android.app.Activity;
import android.view.View;

import com.iflytek.fontchange.ActivityFontEventHandler;
import com.iflytek.fontchange.FontChangeHandler;
import com.iflytek.fontchange.ViewProvider;
import com.iflytek.fontchange.log.FontLog;

import java.lang.ref.WeakReference;

/**
 * <p>
 * <b>字体变化事件处理类</b>
 * <ul>
 * 由以下事件触发
 * <li>onCreate / Resume / Pause 等系统生命周期</li>
 * <li>字体变化通知事件</li>
 * </ul>
 */
public final class ActivityFontEventHandlerImpl implements ActivityFontEventHandler {
	private FontChangeInflaterFactory inflaterFactory;
	final FontChangeManager manager;

	/**
	 * Volatile so a flag set by onFontChanged on one thread is seen by setResumed on another;
	 * several changes while paused collapse into one refresh.
	 */
	private volatile boolean pendingApply = false;
	/**
	 * Weak, so this handler does not keep a finished Activity alive; it stays null until an
	 * enabled attach.
	 */
	private WeakReference<Activity> activityRef = null;
	private boolean enabled = false;
	private boolean autoInflate = true;

	private boolean resumed;

	private FontChangeHandler handler;
	private ViewProvider viewProvider;
	/**
	 * Once set, it is never cleared, so every later change applies at once even while paused.
	 */
	private boolean forced;

	public ActivityFontEventHandlerImpl() {
		manager = FontChangeManager.getInstance();
	}

	@Override
	public final void attach(Activity activity) {
		if (enabled) {
			activityRef = new WeakReference<>(activity);

			if (autoInflate) {
				inflaterFactory = new FontChangeInflaterFactory(getFontChangeHandler());
				// The factory is given the same handler that getFontChangeHandler creates on first
				// use.
				activity.getLayoutInflater().setFactory(inflaterFactory);
				inflaterFactory.setViewProvider(viewProvider);
			}

			manager.register(this);
		}
	}

	@Override
	public final void onViewCreated() {
		if (enabled) {
			FontLog.debug("ActivityFontEventHandlerImpl", "onViewCreated()");
			manager.applyFont(getContentView());
		}
	}

	@Override
	public final void setResumed(boolean resumed) {
		if (enabled) {
			this.resumed = resumed;
			// For example, a change arriving while paused sets pendingApply; resuming clears it
			// and posts exactly one refresh.
			if (this.resumed) {
				if (pendingApply) {
					pendingApply = false;
					applyPending();
				}
			}
		}
	}

	@Override
	public final void detach() {
		if (enabled) {
			manager.unregister(this);
			activityRef.clear();
		}
	}

	@Override
	public final ActivityFontEventHandler disableAutoInflate() {
		this.autoInflate = false;
		return this;
	}

	@Override
	public final ActivityFontEventHandler setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	@Override
	public final ActivityFontEventHandler forceUpdate() {
		this.forced = true;
		return this;
	}

	@Override
	public final void onFontChanged() {
		// This check does not test enabled; it relies on this handler only being registered
		// through an enabled attach.
		if (resumed || forced) {
			pendingApply = false;
			applyPending();
		} else {
			pendingApply = true;
		}
	}

	/**
	 * Returns null before attach or after the Activity is collected; otherwise it returns the
	 * Activity's content frame.
	 */
	public final View getContentView() {
		if (activityRef == null) {
			return null;
		}
		Activity activity = activityRef.get();
		return activity == null ? null : activity.findViewById(android.R.id.content);
	}

	@Override
	public final FontChangeHandler getFontChangeHandler() {
		if (handler == null) {
			handler = new DefaultFontChangeHandler();
		}
		return handler;
	}

	private void applyPending() {
		if (activityRef != null) {
			final Activity activity = activityRef.get();
			if (activity != null) {
				// Runs on the UI thread because the task touches views.
				activity.runOnUiThread(new ContentRefreshTask(this, activity));
			}
		}
	}
}
