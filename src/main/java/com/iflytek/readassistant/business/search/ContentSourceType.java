/*
 * Kinds of content source, each mapped to a string value from 0 to 3 that getValue returns.
 */
package com.iflytek.readassistant.business.search;

public enum ContentSourceType
{
  document("0"),  explore("1"),  subscribe("2"),  novel("3");
  
  private String value;
  
  private ContentSourceType(String value)
  {
    this.value = value;
  }
  
  public final String getValue()
  {
    return this.value;
  }
}
