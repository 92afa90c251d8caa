/*
 * Action callback that ignores every event. Subclasses may override success and failure, but
 * onStart is final.
 */
package com.iflytek.readassistant.business.book.source;

public class DefaultActionCallback implements ActionCallback {

	@Override
	public final void onStart() {

	}

	@Override
	public void onSuccess() {

	}

	@Override
	public void onFailure() {

	}

}
