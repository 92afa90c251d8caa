/*
 * Holds the status code and description parsed from a server reply; isSuccess compares the status
 * string with 000000.
 */
package com.iflytek.crashcollect.http;

import com.iflytek.crashcollect.util.string.StringUtils;

public class Result
{
  private String status;        // 返回状态码
  private String descInfo;        // 返回描述信息

  /**
   * The no-argument form leaves both fields null.
   */
  public Result()
  {
  }

  public Result(String status, String descInfo)
  {
    this.status = status;
    this.descInfo = descInfo;
  }

  /**
   * @return 返回状态码
   */
  public String getStatus()
  {
    return status;
  }

  /**
   * @return 返回描述信息
   */
  public String getDescInfo()
  {
    return descInfo;
  }

  /**
   * 判断状态是否是成功的
   *
   * @return true表示成功 false表示错误
   */
  public boolean isSuccess()
  {
    // The status is compared as a string with the six-character code, so "0" does not count as
    // success.
    return StringUtils.isEqual(status, "000000");
  }

}
