/*
 * Three notifications for an action: when it starts, when it succeeds and when it fails.
 */
package com.iflytek.readassistant.business.book.source;

public interface ActionCallback {
	void onStart();

	void onSuccess();

	void onFailure();

}
