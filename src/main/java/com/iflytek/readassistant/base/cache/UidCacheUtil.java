/*
 * Keeps the anonymous-login user id in one process-wide instance. The constructor loads a stored
 * id from the FLYSETTING store and registers uidCallback on the AnonyLogin client. requestUid
 * starts a login only when no id is cached and no request is running. setUid stores a non-empty id
 * both in memory and in the settings store, and onRequestFinished clears the running flag so a
 * later requestUid can try again.
 */
package com.iflytek.readassistant.base.cache;

import android.text.TextUtils;

import com.iflytek.anonylogin.AnonyLogin;
import com.iflytek.anonylogin.AnonyLoginFactory;
import com.iflytek.anonylogin.AnonyLoginInfo;
import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.common.request.RequestBuilder;

public final class UidCacheUtil {

    private static UidCacheUtil instance = null;
    private String uid;
    private AnonyLogin shareClient;
    private boolean requesting = false;
    /**
     * The same callback object is registered as a listener and is also passed to every login call.
     */
    private Callback<AnonyLoginInfo> uidCallback = new UidResultCallback(this);

    private UidCacheUtil() {
        uid = SettingsStore.getSettings("FLYSETTING").getString("UidCacheUtil.UID_KEY");
        shareClient = AnonyLoginFactory.create(ReadAssistantApp.getAppContext());
        if (shareClient != null) {
            shareClient.addListener(uidCallback);
        }
    }

    public static UidCacheUtil getInstance() {
        if (instance == null) {
            synchronized (UidCacheUtil.class) {
                if (instance == null) {
                    instance = new UidCacheUtil();
                }
            }
        }
        return instance;
    }

    public final void requestUid() {
        if (!TextUtils.isEmpty(uid)) {
            Logger.debug("UidCacheUtil", "requestUid but uid cache not empty");
            return;
        }
        // A request already in flight is not duplicated; the flag stays set until
        // onRequestFinished.
        if (isRequesting()) {
            Logger.info("UidCacheUtil", "requestUid but already requesting");
        } else {
            // Without a login client, nothing is sent and the flag stays false.
            if (shareClient != null) {
                setRequesting(true);
                shareClient.login("http://ossp.host.example/ossp/do.aspx",
                        RequestBuilder.newInstance().buildRequest(), uidCallback);
            }
        }
    }

    public final synchronized String getUid() {
        if (TextUtils.isEmpty(uid) && uid == null) {
            // A null id is returned as an empty string.
            return "";
        }
        return uid;
    }

    public final synchronized void setUid(String uid) {
        // Null or empty ids are ignored, so this method never clears a stored id.
        if (!TextUtils.isEmpty(uid)) {
            this.uid = uid;
            SettingsStore.getSettings("FLYSETTING").setString("UidCacheUtil.UID_KEY", uid);
        }
    }

    private synchronized boolean isRequesting() {
        return requesting;
    }

    private synchronized void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    /**
     * Ends the running request, so a later requestUid may log in again.
     */
    final void onRequestFinished() {
        setRequesting(false);
    }
}
