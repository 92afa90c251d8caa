/*
 * Maps download error code strings to string resource ids for notification text. The table is
 * filled once, when the class loads, and is only read after that.
 */
package com.iflytek.readassistant.ui.download;

import com.iflytek.readassistant.lazyreader.R;

import java.util.HashMap;

public final class HttpErrorMapper
{
  private static HashMap<String, Integer> errorStringIds = new HashMap();

  static
  {
    errorStringIds.put("000000", Integer.valueOf(R.string.http_error_ok));

    errorStringIds.put("801812", Integer.valueOf(R.string.http_error_file_not_found));
    errorStringIds.put("801813", Integer.valueOf(R.string.http_error_file_is_empty));
    errorStringIds.put("801814", Integer.valueOf(R.string.http_error_file_read_exception));
    errorStringIds.put("801815", Integer.valueOf(R.string.http_error_file_write_exception));
    errorStringIds.put("801816", Integer.valueOf(R.string.http_error_file_create_failed));
    errorStringIds.put("801801", Integer.valueOf(R.string.http_error_sd_not_ready));

    errorStringIds.put("801701", Integer.valueOf(R.string.http_error_bad_request));
  }

  /**
   * Codes missing from the table, including null, give http_error_unknown: 801812 gives
   * http_error_file_not_found, and 123 gives the unknown message.
   */
  public static int getErrorStringId(String paramString)
  {
    Integer localInteger = (Integer)errorStringIds.get(paramString);
    if (null == localInteger)
      localInteger = Integer.valueOf(R.string.http_error_unknown);
    return localInteger.intValue();
  }
}
