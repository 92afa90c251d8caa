/*
 * Handles a "browse" protocol request by opening the in-app browser on a given url. If the Home
 * activity is not on the activity stack, the parameters are queued with the dispatcher under
 * "browse" and the call returns false. Otherwise the url, page and businessData entries are read
 * from the map, wrapped in a BrowserData and passed to ActivityLauncher.
 */
package com.iflytek.readassistant.business.protocol.handler;

import android.text.TextUtils;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.business.protocol2.ProtocolDispatcher;
import com.iflytek.readassistant.business.protocol2.ProtocolHandler;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.EntryType;
import com.iflytek.readassistant.ui.browser.ShowFlag;
import com.iflytek.readassistant.ui.main.Home;

import java.util.Map;

/**
 * 阅读助手浏览网页类协议处理器
 */
public final class BrowseHandler extends ProtocolHandler {
    /**
     * 日志tag
     */
    private static final String TAG = "BrowseHandler";

    @Override
    protected final boolean handle(Map<String, String> paramMap) {
        Logger.d(TAG, "handleImpl() paramMap = " + paramMap);
        // 若Home不在Activity栈中，则挂起该协议
        if (!ActivityStack.getInstance().isActivityOnStack(Home.class)) {
            // This runs before the null check, so a null map is queued too.
            ProtocolDispatcher.getInstance().enqueue("browse", paramMap);
            return false;
        }
        if (null == paramMap) {
            return false;
        }
        // 解析参数
        String url = paramMap.get("url");
        if (TextUtils.isEmpty(url)) {
            Logger.d(TAG, "handleImpl() url is empty");
            return false;
        }
        String opEnrty = paramMap.get("page");

        // An empty businessData is turned into null, so the image-url lookup and setBusinessData
        // get null rather than "".
        String businessData = paramMap.get("businessData");
        if (StringUtils.isEmpty(businessData)) {
            businessData = null;
        }
        String imageurl = JsonUtils.getString(businessData, "imgUrl");
        BrowserData browserData = BrowserData.create().setId("").setShowTitle(false).setTitle("")
                .setUrl(url).setImageUrl(imageurl).setBusinessData(businessData)
                .setOperationEntry(opEnrty).setEntry(EntryType.URL);
        // Whenever business data is present, the play, add-to-doc and more controls are hidden.
        if (!TextUtils.isEmpty(businessData)) {
            browserData.setPlayFlag(ShowFlag.FLAG_NOT_SHOW)
                    .setAddToDocFlag(ShowFlag.FLAG_NOT_SHOW).setMoreFlag(ShowFlag.FLAG_NOT_SHOW);
        }
        ActivityLauncher.startBrowserActivity(appContext, browserData);
        return true;
    }
}
