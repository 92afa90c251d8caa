/*
 * A concrete upload request with command 1002. It sends a caller-supplied string as the extra
 * application/json part and parses the XML reply into a Result through ResponseParser.
 */
package com.iflytek.crashcollect.http;

import com.iflytek.crashcollect.util.string.StringUtils;

/**
 * 简单的网络请求，服务器返回的是xml格式字符串
 *
 */
public class SimpleLogRequest extends BaseLogRequest<Result>
{
  private String body;

  @Override
  protected Result parseBytes(byte[] data)
  {
    return parseResult(data);
  }

  public SimpleLogRequest(String url, String postBody, HttpCallback<Result> listener)
  {
    super(url, listener);
    body = postBody;
  }

  protected Result parseResult(byte[] data)
  {
    // The bytes are decoded with the platform default charset. A null array throws here, and
    // BaseLogRequest.onResult turns that into error -3.
    String strResult = new String(data);
    return ResponseParser.parse(strResult);

  }

  @Override
  protected byte[] getExtraBody()
  {
    return StringUtils.toBytes(body);
  }

  @Override
  protected String getCmd()
  {
    return "1002";
  }

}
