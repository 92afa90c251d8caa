/*
 * Turns the home screen's launch and new intents into one of a fixed set of actions, and holds
 * that action until the splash or guide screen has finished. Each known action string maps to an
 * IntentAction code kept in pendingAction. If the splash is already marked finished, the code is
 * dispatched at once; otherwise it waits. HomeSplashHelper and HomeUserGuideHelper post a
 * SplashFlags event on the HOME channel when they finish, and onEventMainThread records the
 * finished state and then dispatches or drops the waiting code. The URL scheme action fetches an
 * article over the network and hands the result to HomeBroadcastCallback for playback.
 */
package com.iflytek.readassistant.ui.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.article.GetArticleDetailRequestHelper;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.protocol2.ProtocolDispatcher;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;
import com.iflytek.readassistant.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.main.WeakContextHolder;
import com.iflytek.readassistant.ui.offline.ui.OfflineVoiceListActivity;
import com.iflytek.readassistant.ui.speech.broadcast.NewBroadcastActivity;
import com.iflytek.readassistant.ui.splash.SplashFlags;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责处理启动传递的任意intent
 *
 */
public final class HomeIntentHelper extends BaseHomeHelper {

    // 待执行的动作
    private int pendingAction;

    // 启动图页是否执行完毕
    private volatile boolean splashFinished = false;

    public HomeIntentHelper(WeakContextHolder weakHolder) {
        super(weakHolder);
    }

    @Override
    protected final void register() {
        // Registration on the HOME channel is what lets onEventMainThread receive the SplashFlags
        // posted by the splash and guide helpers.
        EventBusRegistry.registerIfAbsent(this, EventChannel.HOME);
    }

    @Override
    protected final void unregister() {
        EventBusRegistry.unregisterIfRegistered(this, EventChannel.HOME);
    }

    @Override
    protected final void releaseResources() {

    }

    @Override
    public final void init(Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        // Handles the intent that started the activity; later intents arrive through onNewIntent.
        handleIntent2(intent);
    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onNewIntent(Intent intent) {
        handleIntent2(intent);
    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 默认intent的跳转处理方法。
     *
     */
    private void handleIntent2(Intent intent) {
        Logger.debug(HomeIntentHelper.class.getSimpleName(), "handleIntent");
        // An intent without an action cannot map to any code, so it is ignored.
        if (null == intent || TextUtils.isEmpty(intent.getAction())) {
            Logger.warn(HomeIntentHelper.class.getSimpleName(), "handleIntent intent or action is empty");
            return;
        }
        // 如果是从历史回退回来的则什么也不执行
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            Logger.debug(HomeIntentHelper.class.getSimpleName(),
                    "handleIntent()| intent from history, do nothing");
            return;
        }

        String action = intent.getAction();
        // Matching is by exact string; an action not listed here leaves pendingAction as it was.
        if (action.equals("com.iflytek.readassistant.lazyreader.ENTER_COPYREAD")) {
            pendingAction = IntentAction.ENTER_COPYREAD;
        } else if (action.equals("com.iflytek.readassistant.lazyreader.ENTER_BROADCAST_ACTIVITY")) {
            pendingAction = IntentAction.ENTER_BROADCAST;
        } else if (action.equals("com.iflytek.readassistant.lazyreader.ENTER_MORNING_NEWS_ACTION")) {
            pendingAction = IntentAction.ENTER_MORNING_NEWS;
        } else if (action.equals("com.iflytek.readassistant.lazyreader.ENTER_OFFLINE_SETTING")) {
            pendingAction = IntentAction.ENTER_OFFLINE_SETTING;
        } else if (action.equals("com.iflytek.readassistant.lazyreader.URL_SCHEME_ENTER_BROADCAST")) {
            pendingAction = IntentAction.URL_SCHEME_BROADCAST;
        } else if (action.equals("com.iflytek.readassistant.lazyreader.PROTOCOL_INTENT")){
            pendingAction = IntentAction.PROTOCOL;
        } else if (action.equals("com.iflytek.readassistant.lazyreader.ENTER_LOGIN")){
            pendingAction = IntentAction.ENTER_LOGIN;
        }
        // Zero means no action. While the splash is not yet finished, the code stays in
        // pendingAction for onEventMainThread to dispatch.
        if (pendingAction != 0 && isSplashFinished()) {
            dispatchPendingAction(pendingAction, intent);
        }
    }

    private synchronized void setSplashFinished(boolean splashFinished) {
        this.splashFinished = splashFinished;
    }

    private synchronized boolean isSplashFinished() {
        return splashFinished;
    }

    /**
     * 各场景执行入口。
     *
     * @param action intent action类型
     * @param intent 启动intent
     */
    private void dispatchPendingAction(int action, Intent intent) {
        // Cleared before the switch so a later SplashFlags event or intent does not dispatch the
        // same action again.
        pendingAction = 0;
        switch (action) {
            case IntentAction.ENTER_COPYREAD:
                // 打开复制朗读设置
                ActivityLauncher.startActivityForClass(getHostContext(), CopyReadSettingActivity.class, null);
                break;
            // The broadcast screen opens only when the controller already has a current readable;
            // otherwise nothing happens.
            case IntentAction.ENTER_BROADCAST:
                // 打开播报界面
                if (null != DocumentBroadcastController.getInstance()
                        .getCurrentReadable()) {
                    ActivityLauncher.startActivityForClass(getHostContext(), NewBroadcastActivity.class, null);
                }
                break;
            case IntentAction.ENTER_MORNING_NEWS:
                // 朝闻天下
                break;
            case IntentAction.ENTER_OFFLINE_SETTING:
                ActivityLauncher.startActivityForClass(getHostContext(), OfflineVoiceListActivity.class, null);
                break;
            case IntentAction.URL_SCHEME_BROADCAST:
                //播报外跳到APP
                handleUrlSchemeBroadcast(intent);
                break;
            case IntentAction.PROTOCOL:
                //外链打开其他activity动作处理
                ProtocolDispatcher.getInstance().dispatchNext();
                break;
            case IntentAction.ENTER_LOGIN:
                //手机验证码登录界面
                ActivityLauncher.startActivityByIntent(getHostContext(), new Intent(getHostContext(), PhoneLoginActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 处理拉起app并且自动播报合成
     *
     */
    private void handleUrlSchemeBroadcast(Intent intent){
        Logger.debug("HomeIntentHelper", "handleUrlSchemeBroadcast() intent = "+intent);
        // The intent can be null when onEventMainThread dispatches after the activity is gone.
        if(intent!=null) {
            // Without an articleId extra, nothing is fetched and no message is shown.
            final String articleId = intent.getStringExtra("articleId");
            if (TextUtils.isEmpty(articleId)) {
                return;
            }
            final String playMode = intent.getStringExtra("playMode");
            if (NetworkUtils.isNetworkAvailable()){
                // Shown before the request; HomeBroadcastCallback dismisses it in both onResult
                // and onError.
                final LoadingDialog loadingDialog = new LoadingDialog(getHostContext());
                loadingDialog.setHint("正在获取播报内容");
                loadingDialog.show();
                GetArticleDetailRequestHelper detailRequestHelper = new GetArticleDetailRequestHelper();
                List<String> listIds = new ArrayList<String>();
                listIds.add(articleId);
                // Requests details for the single article id; playMode travels with the callback
                // and decides whether the broadcast screen opens.
                detailRequestHelper.requestArticleDetail("2", listIds, new HomeBroadcastCallback(this, loadingDialog, playMode));
                return;
            }else {
                // Without a network only a toast is shown, and since pendingAction was already
                // cleared, the action is not retried.
                UiUtils.showToast(getHostContext(), "网络未连接");
            }

        }
    }

    public final void onEventMainThread(Object event) {
        // Every event posted on the HOME channel reaches this method; only SplashFlags are acted
        // on.
        if (event == null || !(event instanceof SplashFlags)) {
            return;
        }
        SplashFlags flags = (SplashFlags) event;
        Logger.debug(HomeIntentHelper.class.getSimpleName(),
                "onEventMainThread splash flag = " + flags.isShown());
        // The finished state follows flags.isShown(), so intents that arrive later are dispatched
        // directly from handleIntent2.
        setSplashFinished(flags.isShown());
        // 判断启动图是否可见
        if (!flags.isEnabled()) {
            // Reached when the flags report the splash as not enabled; if nothing is waiting,
            // there is nothing to do.
            if (pendingAction == 0) {
                return;
            }
            Activity activity = getActivity();
            Intent intent = null;
            if (activity != null) {
                intent = activity.getIntent();
            }
            // The intent is read again from the activity instead of being kept from handleIntent2,
            // so it is whatever the activity holds now, or null if the activity is gone.
            dispatchPendingAction(pendingAction, intent);
        } else {
            // When the flags report the splash as enabled, any waiting action is dropped instead
            // of dispatched.
            pendingAction = 0;
        }
    }
}
