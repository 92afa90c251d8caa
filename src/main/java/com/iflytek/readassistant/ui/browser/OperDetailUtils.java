/*
 * Methods exposed to the page's script for activity pages: sharing an article, opening share
 * details behind a login check, and opening an article with activity data. Each method reads its
 * fields from the page's JSON, checks the required ones and posts a Runnable to the main handler.
 * Results can go back to the page through injectWebViewClientOptionDone.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.business.usersession.LoginGuard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: OperDetailUtils
 * @Description: 运营页面相关js注入工具类，包含分享、文章详情、...
 */
public class OperDetailUtils extends BaseJsInterface {
    private static final String TAG = "OperDetailUtils";

    private static final String DATA = "data";

    private static final String SHARE_ARTICLE_TYPE = "type";
    private static final String SHARE_ARTICLE_TYPE_ANSWER_LIVE = "answer_live";
    // 分享类型：分享赚奖励
    private static final String SHARE_ARTICLE_TYPE_EARN_REWARD = "earn_reward";


    private static final String TITLE = "title";

    private static final String IMG_URL = "imgUrl";
    private static final String ARTICLE_ID = "articleId";

    private static final String TYPE = "type";
    // 分享成功
    private static final String TYPE_SHARE_SUCCESS = "shareSuccess";

    // 活动参数
    private static final String ACTIVITY_STR = "activityStr";

    public OperDetailUtils(Context context, WebView webView) {
        super(context, webView);
    }

    /**
     * @Title: startShareDetail
     * @Description: 启动分享详情界面
     */
    @JavascriptInterface
    public void startShareDetail(){
        // Nothing is opened here directly. The ShareResultCallback receives the outcome of the
        // login check.
        LoginGuard.checkLoginWithResult(new ShareResultCallback(this));
    }   

    /* 分享文章
     * @param data      分享数据
     */
    @JavascriptInterface
    public void shareArticle(final String data) {
        // The image URL and share type are optional and may be null. The article id, activity
        // string and title are required.
        final String articleId = JsonUtils.getString(data, ARTICLE_ID);
        final String reqParam = JsonUtils.getString(data, ACTIVITY_STR);
        final String title = JsonUtils.getString(data, TITLE);
        final String imgUrl = JsonUtils.getString(data, IMG_URL);
        final String type = JsonUtils.getString(data, SHARE_ARTICLE_TYPE);

        // If any required field is empty, the call is logged and ignored, and the page gets no
        // reply.
        if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(reqParam) || TextUtils.isEmpty(title)) {
            Logger.debug(TAG, "shareArticle()");
            return;
        }
        // The sharing work is posted to the main thread.
        MainHandler.getMainHandler().post(new ShareRunnable(this, type, articleId, title, imgUrl, reqParam));
    }

    @JavascriptInterface
    public void startArticleDetail(String data) {
        // Only the article id is required here; the activity string may be missing.
        String articleId = JsonUtils.getString(data, ARTICLE_ID);
        String reqParam = JsonUtils.getString(data, ACTIVITY_STR);

        if (TextUtils.isEmpty(articleId)) {
            Logger.debug(TAG, "startArticleDetail() articleId is empty");
            return;
        }
        // 活动参数是否为非空的json
        boolean validParam = true;
        // An activity string that parses to an empty object, such as "{}", marks the data invalid.
        // A string that fails to parse throws before validParam is assigned, so it stays true.
        if (!TextUtils.isEmpty(reqParam)) {
            try {
                JSONObject jsonObject = new JSONObject(reqParam);
                validParam = jsonObject.length() > 0;
            } catch (Exception e) {
                Logger.error(TAG, "startArticleDetail()", e);
            }
        }

        // 有活动参数时，标记为赚奖励
        String jsonString = null;
        // Example: "{\"a\":1}" becomes {"earnReward":true,"activityStr":"{\"a\":1}"}. With no
        // activity string, or "{}", jsonString stays null.
        if (!TextUtils.isEmpty(reqParam) && validParam) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("earnReward", true);
                jsonObject.put("activityStr", reqParam);
                jsonString = jsonObject.toString();
            } catch (JSONException e) {
                Logger.error(TAG, "startArticleDetail()", e);
            }
        }
        // The runnable always gets the article id. Its second argument is null when no earn-reward
        // data applies.
        MainHandler.getMainHandler().post(new EarnAwardRunnable(this, articleId, jsonString));
    }


    /**
     * Behaves the same as the method of the same name in CommonUtilsJsInterface. It escapes
     * backslashes first, then single quotes, and calls the page's onClientOptionDone.
     */
    final void injectWebViewClientOptionDone(String jsonString) {
        if (mWebView != null) {
            Logger.debug(TAG, "injectWebViewClientOptionDone()| jsonString = " + jsonString);
            // 转义后放入js单引号字符串
            String escaped = jsonString != null
                    ? jsonString.replace("\\", "\\\\").replace("'", "\\'") : null;
            String loadUrl = "javascript:onClientOptionDone('" + escaped + "')";
            mWebView.loadUrl(loadUrl);
        }
    }
}
