/*
 * Receives either a parsed result or an error code from a network request.
 */
package com.iflytek.crashcollect.http;

/**
 * 网络请求回调
 */
public interface HttpCallback<T>
{
  void onResponse(T result);

  void onErrorResponse(int errorCode);
}
