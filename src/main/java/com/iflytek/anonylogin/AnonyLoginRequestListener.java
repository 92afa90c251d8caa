/*
 * Turns the network layer's XmlDocument answer into an AnonyLoginInfo and hands it to the helper's
 * callback. Both the result and the error path first wait on the helper's lock, then drop answers
 * whose id differs from the helper's current requestId. Null documents and non-success statuses go
 * through onError, which forwards to the callback and frees the helper for the next request.
 */
package com.iflytek.anonylogin;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;
import com.iflytek.xml.tree.XmlUtils;

/** 匿名登陆助手类回调接口
 * @Package com.iflytek.sdk.anonylogin
 * @ClassName: AnonyLoginRequestListener
 */
final class AnonyLoginRequestListener implements Callback {
	final AnonyLoginRequestHelper owner;

	AnonyLoginRequestListener(AnonyLoginRequestHelper helper) {
		this.owner = helper;
	}

	@Override
	public final void onResult(Object result3, long requestId) {
		XmlDocument doc = (XmlDocument) result3;
		waitForRequestId();
		// Only the answer to the request currently held is handled; any other id is just logged.
		if (this.owner.requestId != requestId) {
			Logger.debug("AnonyLoginRequestHelper", "onResult()| not for this"
					+ " request requestId= " + requestId 
					+ " currId= " + this.owner.requestId);
			return;
		}
		if (null == doc) {
			onError("801706", "返回数据为空", requestId);
			return;
		}
		
		AnonyLoginInfo info = toAnonyLoginInfo(doc);
		if (null == info) {
			onError("801710", "解析返回数据失败", requestId);
		} else if (info.isSuccess()) {
			if (null != owner.callback) {
				owner.callback.onResult(info, requestId);
			}
			// Reset here only on success; each failure path resets it inside onError.
			owner.requestId = -1;
		} else {
			// A failed status is forwarded using the server's status and description as the error.
			onError(info.getStatus(), info.getDesc(), requestId);
		}
	}

	/** An answer can come before request() has kept its id: it waits for request() to return. */
	private void waitForRequestId() {
		// The block does nothing but log. Entering it makes this thread wait until request() has
		// returned and stored requestId.
		synchronized (owner) {
			Logger.debug("AnonyLoginRequestHelper", "answer for request " + owner.requestId);
		}
	}

	static AnonyLoginInfo toAnonyLoginInfo(XmlDocument document) {
		AnonyLoginInfo result = null;
		
		if (null != document) {
			result = new AnonyLoginInfo();
			XmlElement rootElement = document.getRoot();
	         if (rootElement != null) {
	        	 result.setStatus(XmlUtils.getElementText(rootElement, "status"));
	        	 result.setDesc(XmlUtils.getElementText(rootElement, "descinfo"));
	         }
	         
	         // userinfo is optional. Without it, uid and sid stay null and the new-user flag keeps
	         // its default of true.
	         XmlElement uidElement = XmlUtils.getFirstElement(rootElement, "userinfo");
	         if (uidElement != null) {
	        	 String uid = XmlUtils.getElementText(uidElement, "uid");
	        	 String sid = XmlUtils.getElementText(uidElement, "sid");
	        	 boolean isNewUser = AnonyLoginRequestHelper.parseFlag(XmlUtils.getElementText(uidElement, "isnew"));
	        	 result.setUid(uid);
	        	 result.setSid(sid);
	        	 result.setNewUser(isNewUser);
	         }         
		}
		
		return result;
	}
	
	@Override
	public final void onError(String errID, String errorDes, long requestId) {
		waitForRequestId();
		if (owner.requestId != requestId) {
			Logger.debug("AnonyLoginRequestHelper", "onError()| not for this "
					+ "request requestId= " + requestId + " currId= "
					+ this.owner.requestId);
		} else {
			if (null != owner.callback) {
				owner.callback.onError(errID, errorDes, requestId);
			}
			this.owner.requestId = -1;
		}
	}

}
