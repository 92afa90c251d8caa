/*
 * Holds the process-wide upload address; getUrl returns null until setUrl receives a non-empty
 * value.
 */
package com.iflytek.crashcollect.crashupload.url;

import com.iflytek.crashcollect.util.string.StringUtils;

public class UploadUrl
{
  private static String url;

  public static void setUrl(String url)
  {

    if (!StringUtils.isEmpty((CharSequence) url))
    {
      UploadUrl.url = url;
      if (!UploadUrl.url.startsWith("http://") && !UploadUrl.url.startsWith("https://"))
      {
        UploadUrl.url = "http://" + UploadUrl.url;
      }
    }

  }

  public static String getUrl()
  {
    return url;
  }
}
