/*
 * Exposes native actions to the article detail page's JavaScript through @JavascriptInterface
 * methods. These methods are called on the WebView's bridge thread, not the UI thread. The
 * subscription methods parse a JSON string from the page into a SubscribeInfo. They drop input
 * that fails to parse or lacks a subId. They can open the subscription detail page, subscribe or
 * unsubscribe, or report whether the id is already subscribed. startThumb stores the image list
 * and the tapped index in the shared ThumbDataHolder before opening the preview. getVersion and
 * startShare give the page the app version and a share trigger.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.business.subscribe.SubscribeManager;
import com.iflytek.readassistant.ui.main.explore.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.ui.main.explore.user.UserSubscribeManager;
import com.iflytek.readassistant.ui.thumb.ThumbDataHolder;
import com.iflytek.readassistant.ui.thumb.ThumbPreviewActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * 文章详情页JS交互接口
 */

public class ArticleDetailJsInterface extends BaseJsInterface {

    private static final String TAG = "ArticleDetailJsInterface";
    private static final String VERSION = "version";
    private static final String HAS_SUBED = "hasSubed";

    /**
     * Share listener; it may be null, in which case startShare does nothing.
     */
    private BrowserAction mListener;
    /**
     * js 交互过程中用于支持点击放大大图行为
     */
    private List<ImageData> mLargeImageDataList;

    public ArticleDetailJsInterface(Context context, WebView view, List<ImageData> dataList, BrowserAction listener) {
        super(context, view);
        mListener = listener;
        mLargeImageDataList = dataList;
    }

    /**
     * 点击用户订阅item,进入用户订阅详情页面
     */
    @JavascriptInterface
    public void startSubscribeDetail(String jsonString) {
        Logger.d(TAG, "startSubscribeDetail() | jsonString = " + jsonString);

        SubscribeInfo subscribeInfo = parseSubscribeInfo(jsonString);
        if (subscribeInfo == null
                || CommonUtils.isCharSequenceEmpty(subscribeInfo.getSubId())) {
            Logger.d(TAG, "startSubscribeDetail() | subscribeInfo is null");
            return;
        }

        Bundle bundle = new Bundle();
        // The parsed SubscribeInfo holds only subId, name and the subscribed flag taken from the
        // page JSON.
        bundle.putSerializable("EXTRA_SUBSCRIBE_INFO", subscribeInfo);
        //进入用户订阅详情页面
        ActivityLauncher.startActivityForClass(mContext, SubscribeDetailActivity.class, bundle);
    }

    /**
     * 点击了（取消）订阅用户
     *
     * @param jsonString json字符串
     */
    @JavascriptInterface
    public void userSubscribe(String jsonString) {
        Logger.d(TAG, "userSubscribe() | jsonString = " + jsonString);

        SubscribeInfo subscribeInfo = parseSubscribeInfo(jsonString);
        if (subscribeInfo == null
                || CommonUtils.isCharSequenceEmpty(subscribeInfo.getSubId())) {
            Logger.d(TAG, "userSubscribe() | subscribeInfo is null");
            return;
        }

        // The page sends the desired state: hasSubed true asks to subscribe, and false asks to
        // unsubscribe.
        if (subscribeInfo.isSubed()) {
            //订阅用户
            SubscribeManager.getInstance().subscribe(subscribeInfo);
        } else {
            //取消订阅用户
            SubscribeManager.getInstance().unsubscribe(subscribeInfo);
        }
    }

    /**
     * 检查订阅状态
     *
     * @param jsonString json字符串
     */
    @JavascriptInterface
    public String checkSubscribe(String jsonString) {
        Logger.d(TAG, "checkSubscribe() | jsonString = " + jsonString);

        SubscribeInfo subscribeInfo = parseSubscribeInfo(jsonString);
        if (subscribeInfo == null
                || CommonUtils.isCharSequenceEmpty(subscribeInfo.getSubId())) {
            Logger.d(TAG, "userSubscribe() | subscribeInfo is null");
            // Invalid input still returns well-formed JSON, {"hasSubed":false}, so the page always
            // receives a boolean answer.
            return new JsonBuilder().put(HAS_SUBED, false).toJsonString();
        }

        UserSubscribeManager manager = UserSubscribeManager.getInstance();
        String subId = subscribeInfo.getSubId();
        //检查是否已订阅该用户
        boolean isUserSubscribeId = false;
        // Example: subId "42" with stored ids ["7","42"] yields hasSubed true. An empty or missing
        // id list yields false.
        if (!CommonUtils.isCharSequenceEmpty(subId)) {
            List<String> subscribeIdList = manager.getSubscribeIds();
            if (!CommonUtils.isCollectionEmpty(subscribeIdList)) {
                isUserSubscribeId = subscribeIdList.contains(subId);
            }
        }

        Logger.d(TAG, "checkSubscribe() | isUserSubscribeId = " + isUserSubscribeId);
        //返回订阅状态
        return new JsonBuilder().put(HAS_SUBED, isUserSubscribeId).toJsonString();
    }

    /**
     * 点击文章详情中图片，需要跳入查看大图页面
     */
    @JavascriptInterface
    public void startThumb(String jsonString) {
        Logger.d(TAG, "startThumb() | jsonString = " + jsonString);

        int index = parseIndex(jsonString);

        if (index < 0) {
            Logger.d(TAG, "startThumb() | index = -1");
        } else {
            // The index and images must be stored before the activity starts, because the preview
            // reads them from the shared holder.
            ThumbDataHolder.getInstance().setCurrentIndex(index);
            ThumbDataHolder.getInstance().setImages(mLargeImageDataList);
            ActivityLauncher.startActivityForClass(mContext, ThumbPreviewActivity.class, null);
        }
    }

    /**
     * 获取当前版本号信息，供网页部分使用
     */
    @JavascriptInterface
    public String getVersion() {
        String native_verison = NetworkUtils.getVersionName();
        Logger.d(TAG, "getVersion() | version = " + native_verison);
        return new JsonBuilder().put(VERSION, native_verison).toJsonString();
    }

    /**
     * 触发ReaderBrowser的分享事件
     */
    @JavascriptInterface
    public void startShare() {
        if (null != mListener) {
            mListener.onAction();
        }
    }

    /**
     * 从json串中解析出订阅实体
     */
    private SubscribeInfo parseSubscribeInfo(String jsonString) {
        // optString returns an empty string for a missing key, so a JSON object without "subId"
        // parses successfully but is then rejected by the callers' empty-id check.
        SubscribeInfo subscribeInfo = new SubscribeInfo();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            subscribeInfo.setSubId(jsonObject.optString("subId"));
            subscribeInfo.setName(jsonObject.optString("subName"));
            subscribeInfo.setSubed(jsonObject.optBoolean("hasSubed"));
        } catch (Exception e) {
            // Any parse failure, including a null or non-object string, turns into a null result,
            // which the callers treat as "ignore".
            subscribeInfo = null;
        }

        return subscribeInfo;
    }

    /**
     * 从json串中解析出索引
     */
    private int parseIndex(String jsonString) {
        int index = -1;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // optInt returns 0 when "index" is missing or not a number, so valid JSON without an
            // index opens the first image. Only unparsable JSON gives -1.
            index = jsonObject.optInt("index");
        } catch (Exception e) {
        }

        return index;
    }
}
