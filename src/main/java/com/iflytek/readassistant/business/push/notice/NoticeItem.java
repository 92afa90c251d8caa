/*
 * A Serializable record for one notice: its id, NoticeType, title, content, action id, business
 * data kept as a serialized string, and a string-to-string extra map. Only the business data has a
 * getter here, and toString prints all seven fields.
 */
package com.iflytek.readassistant.business.push.notice;

import com.iflytek.readassistant.business.push.notice.type.NoticeType;

import java.io.Serializable;
import java.util.HashMap;

public final class NoticeItem
  implements Serializable
{
  private String noticeId;
  private NoticeType noticeType;
  private String title;
  private String content;
  private String actionId;
  private String serializedBusinessData;
  /**
   * Starts as an empty map rather than null. HashMap is Serializable, so the map is serialized
   * along with the item.
   */
  private HashMap<String, String> extraMap = new HashMap();
  
  public final String getSerializedBusinessData()
  {
    return this.serializedBusinessData;
  }
  
  @Override
  public final String toString()
  {
    return "NoticeItem{mNoticeId='" + this.noticeId + '\'' + ", mNoticeType=" + this.noticeType + ", mTitle='" + this.title + '\'' + ", mContent='" + this.content + '\'' + ", mActionId='" + this.actionId + '\'' + ", mSerializedBusinessData='" + this.serializedBusinessData + '\'' + ", mExtraMap=" + this.extraMap + '}';
  }
}
