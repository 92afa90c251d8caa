/*
 * Runs QQ, WeChat and Weibo sign-in through static state shared by the whole process. initialize
 * stores the config that the API holders later read for app ids, and it installs the Weibo SDK.
 * doAuth gets a handler from the factory, binds it, records it in pendingHandlers and starts the
 * login. Results come back through one of two methods. onActivityResult picks a pending QQ or
 * Weibo handler by request code, and onWeChatResponse matches the transaction id. The matched
 * handler is removed before it runs, so each handler handles one result.
 */
package com.iflytek.drip.passport.sdk.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.sns.listener.SnsAuthListener;
import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatform;
import com.iflytek.drip.passport.sdk.sns.model.SnsPlatformConfig;
import com.iflytek.drip.passport.sdk.sns.platform.QqAuthHandler;
import com.iflytek.drip.passport.sdk.sns.platform.SnsAuthHandler;
import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatformFactory;
import com.iflytek.drip.passport.sdk.sns.platform.WeiboAuthHandler;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.WbSdk;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SnsAuth {
    /**
     * Null until initialize runs; QqApiHolder and WxApiHolder read it through getConfig.
     */
    private static SnsPlatformConfig config;
    // Handlers waiting for an auth result, keyed by their getKey()
    private static Map<Object, SnsAuthHandler> pendingHandlers = new LinkedHashMap<>();

    public static void initialize(Context context, SnsPlatformConfig snsPlatformConfig) {
        Logger.debug("SnsPlatformAuth", "initialize() snsPlatformConfig = " + snsPlatformConfig);
        config = snsPlatformConfig;
        String appKey = config != null ? config.getWeiboAppKey() : null;
        String redirectUrl = config != null ? config.getWeiboRedirectUrl() : null;
        // A null config, or an empty key or redirect URL, skips the Weibo install.
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(redirectUrl)) {
            try {
                // Any Throwable from the Weibo SDK is logged and swallowed, so initialize still
                // returns normally.
                WbSdk.install(context, new AuthInfo(context, appKey, redirectUrl, "all"));
            } catch (Throwable th) {
                Logger.error("SnsPlatformAuth", "initialize() please check your weibo sdk");
            }
        }
    }

    public static void doAuth(Activity activity, SnsPlatform snsPlatform, SnsAuthListener snsAuthListener) {
        Logger.debug("SnsPlatformAuth", "doAuth() snsPlatformType = " + snsPlatform);
        if (snsPlatform == null) {
            snsAuthListener.onFailure("-1", "snsPlatform is empty", null);
            return;
        }
        // A platform with no case in the factory gives null, and then this listener is never
        // called.
        SnsAuthHandler create = SnsPlatformFactory.create(snsPlatform);
        if (create != null) {
            // bind must come before getKey, because the WeChat handler only gets its transaction
            // id, and so its key, in bind.
            create.bind(activity, snsAuthListener);
            pendingHandlers.put(create.getKey(), create);
            create.launchAuth();
        }
    }

    public static void onActivityResult(int i, int i2, Intent intent) {
        Logger.debug("SnsPlatformAuth", "onActivityResult() requestCode = " + i + ", resultCode = " + i2 + ", data = " + intent);
        if (i == 11101) {
            Logger.debug("SnsPlatformAuth", "onActivityResult() handle qq auth result");
            Iterator<Object> it = pendingHandlers.keySet().iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Matching is on the key object, which for QQ handlers is the handler itself.
                // Removing through the iterator before the call avoids a
                // ConcurrentModificationException and stops a second dispatch to the same handler.
                if (next instanceof QqAuthHandler) {
                    it.remove();
                    ((SnsAuthHandler) next).onActivityResult(Integer.valueOf(i), Integer.valueOf(i2), intent);
                    return;
                }
            }
        } else if (i == 32973 || i == 40000) {
            Logger.debug("SnsPlatformAuth", "onActivityResult() handle weibo auth result");
            Iterator<Object> it2 = pendingHandlers.keySet().iterator();
            while (it2.hasNext()) {
                Object next2 = it2.next();
                if (next2 instanceof WeiboAuthHandler) {
                    it2.remove();
                    ((SnsAuthHandler) next2).onActivityResult(Integer.valueOf(i), Integer.valueOf(i2), intent);
                    return;
                }
            }
        }
    }

    public static void onWeChatResponse(SendAuth.Resp resp) {
        Logger.debug("SnsPlatformAuth", "onActivityResult() resp = " + resp);
        SnsAuthHandler snsAuthHandler = pendingHandlers.get(resp.transaction);
        if (snsAuthHandler != null) {
            pendingHandlers.remove(resp.transaction);
            snsAuthHandler.onActivityResult(resp);
        }
    }

    public static SnsPlatformConfig getConfig() {
        return config;
    }
}
