/*
 * Immutable outcome of a request. A success holds the parsed result with error code 0. A failure
 * holds an error code and a null result.
 */
package com.iflytek.crashcollect.http;

/**
 * 请求结果：成功时带结果对象，失败时带错误码
 */
public class Response
{
  final Object result;
  final int    errorCode;
  private final boolean success;

  private Response(Object result, int errorCode, boolean success)
  {
    this.result = result;
    this.errorCode = errorCode;
    this.success = success;
  }

  public static Response success(Object result)
  {
    // A success always has error code 0.
    return new Response(result, 0, true);
  }

  public static Response error(int errorCode)
  {
    // A failure never has a result.
    return new Response(null, errorCode, false);
  }

  public boolean isSuccess()
  {
    return success;
  }
}
