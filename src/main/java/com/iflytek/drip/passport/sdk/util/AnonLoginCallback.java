/*
 * Receives the outcome of an anonymous login started by UidCache.requestUid and reports it back to
 * that cache. It always clears the cache's in-flight flag first, stores a non-empty uid, and then
 * tells the cache's current listener whether a uid was obtained.
 */
package com.iflytek.drip.passport.sdk.util;

import android.text.TextUtils;

import com.iflytek.anonylogin.AnonyLoginInfo;
import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;

final class AnonLoginCallback implements Callback<AnonyLoginInfo> {
	
	final UidCache uidCache;
	
	AnonLoginCallback(UidCache uidCache) {
		this.uidCache = uidCache;
	}
	
	@Override
	public final void onResult(AnonyLoginInfo result, long seqno) {
		// Cleared before any early return, so a later requestUid is not refused as already
		// requesting.
		uidCache.setRequesting(false);
		if (result != null) {
			Logger.debug("UidCacheUtil", "onAnonlogin info = " + result.toString());
			if (TextUtils.isEmpty(result.getUid())) {
				if (uidCache.listener != null) {
					uidCache.listener.onFailure();
				}
				return;
			}
			uidCache.setUid(result.getUid());
			
			if (uidCache.listener != null) {
				uidCache.listener.onSuccess();
			}
		} else {
			Logger.debug("UidCacheUtil", "onAnonlogin result is empty");
			if (uidCache.listener != null) {
				uidCache.listener.onFailure();
			}
		}
	}

	@Override
	public final void onError(String error, String desc, long seqno) {
		uidCache.setRequesting(false);
		if (uidCache.listener != null) {
			uidCache.listener.onFailure();
		}
	}
}
