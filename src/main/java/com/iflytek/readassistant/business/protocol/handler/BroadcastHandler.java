/*
 * Handles "broadcast" protocol actions by fetching an article and playing it. handle first
 * requires the Home activity to be on the activity stack. Otherwise it queues the parameters with
 * ProtocolDispatcher and returns false. playMode "1" requests article details by article id and
 * playMode "2" requests share details by share id. Both show a loading dialog on the top activity
 * and pass it to a callback (BroadcastArticleCallback or ShareArticleCallback), which finishes
 * playback asynchronously. So a true result only means the request was started, not that playback
 * began.
 */
package com.iflytek.readassistant.business.protocol.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.business.article.GetArticleDetailRequestHelper;
import com.iflytek.readassistant.business.protocol2.ProtocolDispatcher;
import com.iflytek.readassistant.business.protocol2.ProtocolHandler;
import com.iflytek.readassistant.business.share2.GetShareDetailRequestHelper;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.main.Home;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 阅读助手播放类协议处理器。
 */
public final class BroadcastHandler extends ProtocolHandler {
    /**
     * 日志tag
     */
    private static final String TAG = "BroadcastHandler";

    /**
     * The Home check runs before the null check, so even a null parameter map is queued when Home
     * is missing.
     */
    @Override
    protected final boolean handle(Map<String, String> paramMap) {
        Logger.d(TAG, "handleImpl() paramMap = " + paramMap);
        // 若Home不在Activity栈中，则挂起该协议
        if (!ActivityStack.getInstance().isActivityOnStack(Home.class)) {
            ProtocolDispatcher.getInstance().enqueue("broadcast", paramMap);
            return false;
        }
        if (null == paramMap) {
            return false;
        }
        // 解析参数
        boolean success = false;
        // Any playMode other than "1" or "2", including a missing one, leaves success false and
        // sends no request.
        String id = paramMap.get("articleId");
        String source = paramMap.get("playMode");
        // 1：内容源读
        if ("1".equals(source)) {
            success = startUrlSchemeBroadcast(id);
        } else if ("2".equals(source)) {
            // 2：分享内容播放，id字段传入的是分享id
            success = startShareArticleBroadcast(id);
        }
        return success;
    }

    /**
     * 通过协议串开始播放文章
     *
     * @param articleId 文章id
     * @return 是否已开始处理
     */
    private boolean startUrlSchemeBroadcast(String articleId) {
        Logger.d(TAG, "startUrlSchemeBroadcast()");
        // An empty id is rejected before the network check, so no toast is shown for it.
        if (TextUtils.isEmpty(articleId)) {
            Logger.d(TAG, "startUrlSchemeBroadcast() articleId is empty");
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            UiUtils.showToast(appContext, "网络未连接");
            return false;
        }
        // The LoadingDialog needs an Activity, so the dialog and the request are only created when
        // there is a top activity.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            LoadingDialog progressDialog = new LoadingDialog(topActivity);
            progressDialog.setHint("正在获取内容");
            progressDialog.show();

            // The helper takes a list of ids, so the single article id is wrapped in a one-element
            // list; the "2" argument is passed as given.
            GetArticleDetailRequestHelper requestHelper = new GetArticleDetailRequestHelper();
            List<String> articleInfos = new ArrayList<>();
            articleInfos.add(articleId);
            requestHelper.requestArticleDetail("2", articleInfos, new BroadcastArticleCallback(this,
                    progressDialog, topActivity));

        }
        // True here means handling has started; the callback reports success or failure later,
        // with a toast on failure.
        return true;
    }

    /**
     * 开始播放分享的文章
     *
     * @param secret 分享id
     * @return 是否已开始处理
     */
    private boolean startShareArticleBroadcast(String secret) {
        Logger.d(TAG, "startShareArticleBroadcast()");
        if (TextUtils.isEmpty(secret)) {
            Logger.d(TAG, "startShareArticleBroadcast() shareId is empty");
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            UiUtils.showToast(appContext, "网络未连接");
            return false;
        }
        // Mirrors startUrlSchemeBroadcast; only the request helper and the callback differ.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            LoadingDialog progressDialog = new LoadingDialog(topActivity);
            progressDialog.setHint("正在获取内容");
            progressDialog.show();

            GetShareDetailRequestHelper requestHelper = new GetShareDetailRequestHelper();
            List<String> articleInfos = new ArrayList<>();
            articleInfos.add(secret);
            // The share id is sent as a one-element list; ShareArticleCallback later maps the
            // share's type to the article metadata.
            requestHelper.sendRequest(articleInfos, true, null,
                    new ShareArticleCallback(this, progressDialog, topActivity));

        }
        return true;
    }
}
