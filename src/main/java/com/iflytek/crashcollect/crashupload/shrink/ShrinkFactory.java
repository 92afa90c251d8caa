/*
 * Chooses how much crash detail to upload. The upload type that UserStrategy holds for the current
 * network, Wi-Fi or mobile, decides between FullDataShrink and LiteDataShrink, and a new shrinker
 * is built on every call.
 */
package com.iflytek.crashcollect.crashupload.shrink;

import android.content.Context;

import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.util.NetworkUtil;

/**
 * 防碎工厂类
 *
 */
public class ShrinkFactory
{

  /**
   * 创建防碎实例
   *
   * @param context
   *          context
   * @return DataShrinker 防碎实例
   */
  public static DataShrinker create(Context context)
  {
    DataShrinker shrinker = null;

    // Without a context the network type cannot be checked, so the reduced LiteDataShrink is used.
    if (context == null)
    {
      shrinker = new LiteDataShrink();
    }
    else
    {
      int uploadType;

      if (NetworkUtil.isWifi(context))
      {
        uploadType = UserStrategy.getUploadTypeByWifi();
      }
      else
      {
        uploadType = UserStrategy.getUploadTypeByMobile();
      }

      // Only upload types 1 and 2 keep full data; every other value, including unexpected ones,
      // falls back to lite.
      if (uploadType == 1 || uploadType == 2)
      {
        shrinker = new FullDataShrink();
      }
      else
      {
        shrinker = new LiteDataShrink();
      }
    }

    return shrinker;
  }

}
