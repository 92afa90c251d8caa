package com.iflytek.drip.passport.sdk.util;

/**
 * Told by UidCache whether a uid is now available from getUid.
 */
public interface UidListener {

	public void onSuccess();
	
	public void onFailure();
	
}
