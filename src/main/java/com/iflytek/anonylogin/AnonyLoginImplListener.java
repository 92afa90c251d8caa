/*
 * Receives the helper's answer for AnonyLoginImpl and, holding the owner's lock, passes it to the
 * listeners first and then to the callbacks queued by login(). Queued callbacks are dropped after
 * each answer, while listeners stay for later requests. The owner's requestId then goes back to
 * -1, so the next login() starts a new request.
 */
package com.iflytek.anonylogin;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;

/** 匿名登陆实现类回调接口
 * @Package com.iflytek.sdk.anonylogin
 * @ClassName: AnonyLoginImplListener
 */
final class AnonyLoginImplListener implements Callback {
	final AnonyLoginImpl owner;

	AnonyLoginImplListener(AnonyLoginImpl impl) {
		this.owner = impl;
	}

	@Override
	public final void onResult(Object result2, long id) {
		// one at a time with login(): a callback joining this request is answered by it
		synchronized (owner) {
			AnonyLoginInfo result = (AnonyLoginInfo) result2;
			Logger.debug("AnonyLoginImpl", "onResult()| result= "+result + " id= "+ id);
			// A null result is sent to everyone as error 801706 with an empty description.
			if (null != result) {
				for (Callback<AnonyLoginInfo> callback : this.owner.listeners) {
					// Callbacks get the owner's requestId, not the id passed in.
					callback.onResult(result, this.owner.requestId);
				}
				for (int i = 0; i < this.owner.pendingCallbacks.size(); i++) {
					this.owner.pendingCallbacks.get(i).onResult(result, this.owner.requestId);
				}
				this.owner.pendingCallbacks.clear();
			} else {
				for (Callback<AnonyLoginInfo> callback : this.owner.listeners) {
					callback.onError("801706", "", this.owner.requestId);
				}
			
				for (int i = 0; i < this.owner.pendingCallbacks.size(); i++) {
					this.owner.pendingCallbacks.get(i).onError("801706", "", this.owner.requestId);
				}
				this.owner.pendingCallbacks.clear();
			}
		
			// Reset last, so a login() that was blocked on the lock sees no request in flight and
			// starts a fresh one.
			this.owner.requestId = -1;
		}
	}

	@Override
	public final void onError(String errID, String errorDes, long id) {
		// one at a time with login(): a callback joining this request is answered by it
		synchronized (owner) {
			Logger.debug("AnonyLoginImpl", "onError errorCode = " + errID + " id = " + id);
		
			for (Callback<AnonyLoginInfo> callback : this.owner.listeners) {
				callback.onError(errID, errorDes, this.owner.requestId);
			}

			for (int i = 0; i < this.owner.pendingCallbacks.size(); i++) {
				this.owner.pendingCallbacks.get(i).onError(errID, errorDes, this.owner.requestId);
			}
			this.owner.pendingCallbacks.clear();
		
			this.owner.requestId = -1;
		}
	}

}
