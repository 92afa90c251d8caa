/*
 * Base for the app's screens that ties each activity into shared services across its lifecycle.
 * onCreate registers it with ActivityStack, builds the skin manager and font handler, creates the
 * toast and volume-key helpers, binds the event bus channels from getBindTypes, dispatches the
 * lifecycle state and, if enabled, sets up swipe-back; onDestroy undoes each of these. Every other
 * lifecycle callback reports to ActivityStack and LifecycleManager in the same way. Subclasses
 * must implement isSwipeBackEnabled and can override the other hooks to switch features on or off.
 * Skin refresh waits for the first onResume, after the subclass has set its content.
 */
package com.iflytek.readassistant.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;

import com.iflytek.fontchange.FontChangeListener;
import com.iflytek.fontchange.ActivityFontEventHandler;
import com.iflytek.fontchange.activity.ActivityFontEventHandlerImpl;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.base.app.lifecycle.LifecycleManager;
import com.iflytek.readassistant.base.app.lifecycle.LifecycleState;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.push.PushController;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.constant.ArticleAction;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinManager;
import com.iflytek.skin.manager.SkinUpdateListener;
import com.iflytek.skin.manager.core.ViewRefresher;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeBackPage;

@SuppressWarnings("unused")
public abstract class BaseActivity extends FragmentActivity implements
		FontChangeListener, SkinUpdateListener {
	
	/**
	 * 皮肤管理器
	 */
	private SkinManager skinManager;
	
	/**
	 * 换字体通知
	 */
	ActivityFontEventHandler statisticsManager;

	/**
	 * Toast辅助类
	 */
	private ToastAttributeBuilder toastHelper;

	/**
	 * 按键事件处理者（处理按键事件逻辑）
	 */
	private VolumeRaiseHelper keyHandler;
	
	/**
	 * 皮肤是否尚未刷新（首次onResume时刷新）
	 */
	private boolean skinPending = true;
	
	/**
	 * 事件总线绑定的事件类型（需要绑定的通道值），具体由子类定义
	 */
	private int[] bindTypes;
	
	/**
	 * Activity是否正在结束中
	 */
	private boolean finishing;
	
	/**
	 * 当前Activity是否已经被销毁（即已经结束）
	 */
	private boolean destroyed = false;
	
	/**
	 * activity创建调用
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reported before super.onCreate, so the stack holds this activity before the framework
		// restores any saved fragments.
		ActivityStack.getInstance().onActivityCreated(this);
		super.onCreate(savedInstanceState);
		//requestWindowFeature()必须在setContentView()调用之前执行
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 皮肤支持
		skinManager = new ViewRefresher()
					.withDefaultSkin()
					.withSkinEnabled(isSkinEnabled())
					.withViewInflater()
					.build();
		// Attached during onCreate, before a subclass that calls super first inflates its layout.
		skinManager.applyTo(this);
		// The font handler is enabled only when isSpeechEnabled returns true, which it does not by
		// default.
		statisticsManager = new ActivityFontEventHandlerImpl()
					.setEnabled(isSpeechEnabled())
					.forceUpdate()
					.disableAutoInflate();
		statisticsManager.attach(this);
		skinManager.setViewInflater(new SkinTextViewInflater(this));

		// toast
		toastHelper = new ToastAttributeBuilder(this);
		
		// create时绑定事件总线
		bindTypes = getBindTypes();
		// The array is kept in a field so onDestroy unregisters exactly these channels; an
		// override returning null skips both registration and unregistration.
		if (bindTypes != null) {
			EventBusRegistry.register(this, bindTypes);
		}
		// 分发生命周期回调事件
		LifecycleManager.getInstance().dispatch(LifecycleState.onCreate, this);
		
		// 音量快捷键
		keyHandler = new VolumeRaiseHelper(this);
		// push
		PushController.getInstance().restart();
		// isSwipeBackEnabled is asked again in onPostCreate and onDestroy, so it must return the
		// same value throughout, or SwipeBackHelper receives unmatched calls.
		if (isSwipeBackEnabled()) {
			// 侧滑返回
			SwipeBackHelper.onCreate(this);
			SwipeBackPage swipeBackPage = SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true);
			if (!isFullScreenSwipe()) {
				// Without full-screen swipe, only a 20 dp strip at the edge, converted to pixels
				// for this screen, starts the gesture.
				swipeBackPage.setSwipeEdge(UiUtils.dipToPx(this, 20.0));
			}
		}
	}

	
	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (isSwipeBackEnabled()) {
			SwipeBackHelper.onPostCreate(this);
		}
	}
	
	/**
	 * 返回需要绑定到当前页面上的事件总线通道
	 */
	protected int[] getBindTypes() {
		// By default only the BASE channel is bound; overrides may return more channels, or null
		// for none.
		return new int[]{EventChannel.BASE};
	}
	
	/**
	 * 子类可以接受另外的消息，如有被接受的事件类型，需要在{@link #getBindTypes()}接口中返回相应类型值
	 * @param event 事件内容
	 */
	@SuppressWarnings("static-method")
	public void onEventMainThread(EventBaseParam event){}

	/**
	 * If the volume helper consumes the key, the framework's default handling is skipped;
	 * otherwise the key falls through to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 处理音量快捷键
		return keyHandler.handleVolumeKey(keyCode) || super.onKeyDown(keyCode, event);
	}

	/**
	 * 是否支持侧滑返回
	 */
	protected abstract boolean isSwipeBackEnabled();

	/**
	 * 是否全屏侧滑，默认支持；不支持时只在屏幕边缘20dp内响应侧滑。
	 */
	@SuppressWarnings("static-method")
	protected boolean isFullScreenSwipe() {
		return true;
	}
	
	/**
	 * 是否使用皮肤功能，默认是的。
	 */
	public boolean isSkinEnabled() {
		return true;
	}
	
	/**
	 * 是否启用换字体通知功能。默认不启用，需要的Activity中自行重写
	 */
	public boolean isSpeechEnabled() {
		return false;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Set before super, so isFinishing already reports true while the back press is being
		// handled.
		finishing = true;
		super.onBackPressed();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#finish()
	 */
	@Override
	public void finish() {
		finishing = true;
		super.finish();
		// Must come after super.finish, since overridePendingTransition only replaces the
		// transition of a finish or start that has just been requested.
		finishWithAnimation();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#isFinishing()
	 */
	@Override
	public boolean isFinishing() {
		// Returns true as soon as finish or onBackPressed has run here, even before the
		// framework's own flag changes.
		if (finishing) {
			return true;
		}
		return super.isFinishing();
	}

	/**
	 * 结束带动画
	 */
	protected void finishWithAnimation(){
		overridePendingTransition(R.anim.ra_slide_left_fade_in, R.anim.ra_slide_right_out);
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().onActivityDestroyed(this);
		destroyed = true;
		super.onDestroy();
		if (isSwipeBackEnabled()) {
			SwipeBackHelper.onDestroy(this);
		}
		// Unregisters the same array that was bound in onCreate.
		if (bindTypes != null) {
			EventBusRegistry.unregister(this, bindTypes);
		}
		// 分发生命周期回调事件
		LifecycleManager.getInstance().dispatch(LifecycleState.onDestory, this);
		// 皮肤
		skinManager.restoreDefault();
		
		statisticsManager.detach();
		// Nulled after destroy, so later showToast calls fall into their null check and do
		// nothing.
		if (toastHelper != null) {
			toastHelper.destroy();
			toastHelper = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityStack.getInstance().onActivityPaused(this);
		// 分发生命周期回调事件
		LifecycleManager.getInstance().dispatch(LifecycleState.onPause, this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityStack.getInstance().onActivityStopped(this);
		// 分发生命周期回调事件
		LifecycleManager.getInstance().dispatch(LifecycleState.onStop, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityStack.getInstance().onActivityResumed(this);
		// Every resume, not only the first, records an activity_resume statistic.
		DataStatisticsHelper.recordActive(ArticleAction.activity_resume);
		// 分发生命周期回调事件
		LifecycleManager.getInstance().dispatch(LifecycleState.onResume, this);

		keyHandler.resetVolume();
		
		// Runs once, on the first resume, when the subclass's views exist; later resumes skip it.
		if (skinPending) {
			skinManager.applySkin();
			statisticsManager.onViewCreated();
			skinPending = false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityStack.getInstance().onActivityStarted(this);
		// 分发生命周期回调事件
		LifecycleManager.getInstance().dispatch(LifecycleState.onStart, this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The skin manager and font handler are enabled only while the window has focus.
		skinManager.setEnabled(hasFocus);
		statisticsManager.setResumed(hasFocus);
	}
	
	/**
	 * 显示Toast提示
	 */
	public final void showToast(String msg) {
		if (toastHelper != null) {
			toastHelper.setText(msg).show();
		}
	}

	/**
	 * 显示Toast提示
	 */
	public final void showToast(int resId) {
		if (toastHelper != null) {
			toastHelper.setText(resId).show();
		}
	}
	
	/**
	 * 上报当前页面
	 */
	protected final void reportPage(String pageName) {
		UMengStatsHelper.getInstance().recordEvent(this, pageName);
	}

	/**
	 * 皮肤刷新成功
	 */
	@Override
	public void onSkinUpdated() {
	}

	/**
	 * 字体刷新
	 */
	@Override
	public void onFontApplied() {
	}
}
