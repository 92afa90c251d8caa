/*
 * Notice kinds, each holding a string code; common holds 1000.
 */
package com.iflytek.readassistant.business.push.notice.type;

public enum NoticeType
{
  common("1000");
  
  private String code;
  
  private NoticeType(String paramString)
  {
    this.code = paramString;
  }
}
