/*
 * Methods exposed to the page's script. They read JSON arguments from the page, return replies
 * built with JsonBuilder, and act on the user's behalf: opening the built-in browser, logging in,
 * sharing or saving a picture. Anything that touches views or loads an image is posted to the main
 * handler. Saving an image follows a fixed path: saveFile passes the URL to a
 * StoragePermissionCallback; SavePictureTask later calls savePicture with it; savePicture posts a
 * PictureSaveTask. Results go back to the page through injectWebViewClientOptionDone, which runs
 * the page's onClientOptionDone function.
 */
package com.iflytek.readassistant.ui.browser;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.permission.StoragePermissionHelper;
import com.iflytek.readassistant.business.usersession.LoginGuard;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.business.userindex.data.UserInfo;
import com.iflytek.readassistant.ui.font.FontSettings;
import com.iflytek.readassistant.ui.skin.NightModeManager;

/**
 * @ClassName: CommonUtilsJsInterface
 * @Description: 这个类用于h5调用原生通用方法，如启动二级页面、启动登录模块、登录相关...
 */
public class CommonUtilsJsInterface extends BaseJsInterface {
    private static final String TAG = "CommonUtilsJsInterface";

    // 通用属性
    private static final String TYPE = "type";
    private static final String DATA = "data";

    // 用户属性
    private static final String USER_ID = "userId";
    private static final String SID = "sid";
    private static final String USER_NAME = "userName";
    private static final String NICK_NAME = "nickName";
    private static final String USER_PIC = "userPic";
    private static final String SIGNATURE = "signature";

    private static final String TYPE_LOGIN_SUCCESS = "loginSuccess";

    private static final String VERSION = "version";

    // 字号模式
    public static final String CURRENT_FONT_SIZE = "currentFontSize";
    // 皮肤模式
    public static final String CURRENT_SKIN_MODE = "currentSkinMode";

    // 分享图片地址
    private static final String IMAGE_URL = "imageUrl";

    /**
     * Keys read from the JSON object that startBrowser receives. A missing boolean key falls back
     * to the default given at each read.
     */
    private static final String URL = "url";
    private static final String TITLE = "title";
    private static final String TOKEN = "token";
    private static final String CAN_PLAY = "canPlay";
    private static final String CAN_ADD = "canAdd";
    private static final String CAN_SHARE = "canShare";
    private static final String CAN_SHOW_MORE = "canShowMore";
    private static final String NEED_LOGIN = "needLogin";
    // 登录后是否刷新当前页面的标识
    private static final String REFRESH_CURRENT_PAGE_AFTER_LOGIN = "refreshCurrentPageAfterLogin";

    // 保存文件
    private static final String FILE_URL = "fileUrl";

    private static final String FILE_TYPE = "fileType";
    // 保存图片
    private static final String FILE_TYPE_IMAGE = "image";

    public CommonUtilsJsInterface(Context context, WebView webView) {
        super(context, webView);
    }

    /**
     * @Title: getUserId
     * @Description: 获取userId
     */
    @JavascriptInterface
    public String getUserId() {
        // With no logged-in user, userId stays null.
        UserInfo userInfo = UserSessionProvider.getUserSession().getCurrentUser();

        String userId = null;
        if (userInfo != null) {
            userId = userInfo.getUserId();
        }

        // JSONObject.put drops a key whose value is null, so a logged-out user gets "{}" rather
        // than a userId of null.
        return new JsonBuilder()
                .put(USER_ID, userId)
                .toJsonString();
    }

    /**
     * @Title: getUserInfo
     * @Description: 获取用户信息
     * @return 返回json（用户的登录态信息和userId）
     *         userId
     *         sid
     *         userName
     *         nickName
     *         userPic
     *         signature
     */
    @JavascriptInterface
    public String getUserInfo() {
        UserInfo userInfo = UserSessionProvider.getUserSession().getCurrentUser();

        String userId = null;
        String sid = null;
        String userName = null;
        String nickName = null;
        String userPic = null;
        String signature = null;
        if (userInfo != null) {
            userId = userInfo.getUserId();
            sid = userInfo.getSid();
            userName = userInfo.getUserName();
            nickName = userInfo.getNickName();
            userPic = userInfo.getUserPic();
            signature = userInfo.getSignature();
        }

        // Each null field is left out of the reply, so a logged-out call yields "{}" and a partly
        // filled profile yields only the fields that are set.
        return new JsonBuilder()
                .put(USER_ID, userId)
                .put(SID, sid)
                .put(USER_NAME, userName)
                .put(NICK_NAME, nickName)
                .put(USER_PIC, userPic)
                .put(SIGNATURE, signature)
                .toJsonString();
    }

    /**
     * @Title: getVersion
     * @Description: 获取应用版本号
     */
    @JavascriptInterface
    public String getVersion() {
        String version = NetworkUtils.getVersionName();
        return new JsonBuilder().put(VERSION, version).toJsonString();
    }

    /**
     * @Title: getCurrentSkinMode
     * @Description: 获取当前皮肤模式
     * @return 返回日间/夜间模式
     */
    @JavascriptInterface
    public String getCurrentSkinMode() {
        // The reply is always either "day" or "night"; any mode that isn't day counts as night.
        String skinMode = NightModeManager.getInstance().isDayMode() ? "day" : "night";
        return new JsonBuilder().put(CURRENT_SKIN_MODE, skinMode).toJsonString();
    }

    /**
     * @Title: getCurrentFontSize
     * @Description: 获取当前字号模式
     */
    @JavascriptInterface
    public String getCurrentFontSize() {
        // The value is whatever FontSettings.getFontMode returns, put into the reply as is.
        return new JsonBuilder().put(CURRENT_FONT_SIZE, FontSettings.getInstance().getFontMode()).toJsonString();
    }

    /**
     * @Title: startBrowser
     * @Description: 启动内置浏览器
     */
    @JavascriptInterface
    public void startBrowser(String json) {
        // The URL and title are passed on as read, including null when the key is missing.
        String url = JsonUtils.getString(json, URL);
        String title = JsonUtils.getString(json, TITLE);

        boolean canPlay = JsonUtils.getBooleanSafe(json, CAN_PLAY, false);
        boolean canAdd = JsonUtils.getBooleanSafe(json, CAN_ADD, false);
        boolean canShare = JsonUtils.getBooleanSafe(json, CAN_SHARE, false);
        boolean canShowMore = JsonUtils.getBooleanSafe(json, CAN_SHOW_MORE, false);

        // 是否需要登录，默认需要登录
        boolean needLogin = JsonUtils.getBooleanSafe(json, NEED_LOGIN, true);
        // 登录后是否需要重新加载数据（刷新页面），默认刷新页面
        boolean refreshCurrentPageAfterLogin = JsonUtils.getBooleanSafe(json,
                REFRESH_CURRENT_PAGE_AFTER_LOGIN, true);

        // Each boolean maps to one of two flags: true shows the button with its action, and false
        // hides it.
        ShowFlag playFlag = canPlay ? ShowFlag.FLAG_SHOW_WITH_ACTION : ShowFlag.FLAG_NOT_SHOW;
        ShowFlag addFlag = canAdd ? ShowFlag.FLAG_SHOW_WITH_ACTION : ShowFlag.FLAG_NOT_SHOW;
        ShowFlag shareFlag = canShare ? ShowFlag.FLAG_SHOW_WITH_ACTION : ShowFlag.FLAG_NOT_SHOW;
        ShowFlag moreFlag = canShowMore ? ShowFlag.FLAG_SHOW_WITH_ACTION : ShowFlag.FLAG_NOT_SHOW;

        // Every browser opened from here is tagged with the ACTIVITY_URL entry type, whatever page
        // it shows.
        BrowserData browserData = BrowserData.create()
                .setTitle(title)
                .setUrl(url)
                .setShareFlag(shareFlag)
                .setAddToDocFlag(addFlag)
                .setPlayFlag(playFlag)
                .setMoreFlag(moreFlag)
                .setEntry(EntryType.ACTIVITY_URL);
        // Because needLogin defaults to true, a page must send "needLogin": false to open the
        // browser directly. Otherwise the BrowserData and the refresh choice are handed to the
        // login check's callback.
        if (needLogin) {
            LoginGuard.checkLoginWithResult(
                    new ReloadDataCallback(this, refreshCurrentPageAfterLogin, browserData));
        } else {
            ActivityLauncher.startBrowserActivity(mContext, browserData);
        }
    }

    /**
     * @Title: startLogin
     * @Description: 登录，携带页面传入的token
     */
    @JavascriptInterface
    public void startLogin(String json) {
        String token = JsonUtils.getString(json, TOKEN);
        // The token from the page goes to the login callback unchanged, and may be null.
        LoginGuard.checkLoginWithResult(new LoginSuccessCallback(this, token));
    }

    /**
     * @Title: sharePicture
     * @Description: 分享图片
     */
    @JavascriptInterface
    public void sharePicture(String json) {
        String imageUrl = JsonUtils.getString(json, IMAGE_URL);
        Logger.debug(TAG, "sharePicture()| imageUrl = " + imageUrl);
        // 分享图片需要Activity上下文
        if (mContext instanceof Activity) {
            // When the context isn't an Activity, the request is dropped without any message to
            // the page. The dialog task itself runs on the main thread.
            MainHandler.getMainHandler().post(new ShowImageDialogTask(this, imageUrl));
        }
    }

    /**
     * @Title: saveFile
     * @Description: 保存文件
     */
    @JavascriptInterface
    public void saveFile(String json) {
        // Both values may be null when the keys are missing.
        final String fileUrl = JsonUtils.getString(json, FILE_URL);
        final String fileType = JsonUtils.getString(json, FILE_TYPE);
        Logger.debug(TAG, "saveFile()| fileUrl = " + fileUrl + ", fileType = " + fileType);

        // Only "image" is accepted. The storage-permission helper decides whether the download can
        // go ahead, and the callback carries the URL on to savePicture.
        if (FILE_TYPE_IMAGE.equals(fileType)) {
            StoragePermissionHelper.handleDownload(mContext, new StoragePermissionCallback(this, fileUrl));
        } else {
            UiUtils.showToast(mContext, "暂不支持该类型文件保存");
        }
    }

    /**
     * Calls the page's onClientOptionDone function with jsonString as a single-quoted string
     * argument. It does nothing when there is no WebView.
     */
    final void injectWebViewClientOptionDone(String jsonString) {
        if (mWebView != null) {
            Logger.debug(TAG, "injectWebViewClientOptionDone()| jsonString = " + jsonString);
            // 转义后放入js单引号字符串
            String escaped = jsonString != null
                    ? jsonString.replace("\\", "\\\\").replace("'", "\\'") : null;
            // Backslashes are doubled before quotes are escaped. Done the other way round, the
            // backslash added before each quote would be doubled as well. Example: it's becomes
            // it\'s, and a\b becomes a\\b.
            String loadUrl = "javascript:onClientOptionDone('" + escaped + "')";
            mWebView.loadUrl(loadUrl);
        }
    }

    public void savePicture(String loadUrl) {
        // An empty or null URL ends here with a toast, so PictureSaveTask always gets a non-empty
        // URL.
        if (CommonUtils.isCharSequenceEmpty(loadUrl)) {
            UiUtils.showToast(mContext, "图片地址为空");
            return;
        }
        // The Glide request is started on the main thread.
        MainHandler.getMainHandler().post(new PictureSaveTask(this, loadUrl));
    }
}
