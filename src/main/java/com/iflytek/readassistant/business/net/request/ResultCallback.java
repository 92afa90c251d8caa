/*
 * Receives a request's outcome: either a parsed result or an error code.
 */
package com.iflytek.readassistant.business.net.request;

public interface ResultCallback<Result> {

	public void onSuccess(Result result);

	public void onFailure(String errorCode);
}
