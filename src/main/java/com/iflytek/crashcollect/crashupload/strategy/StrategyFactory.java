/*
 * Returns the upload quota strategy for the current network. It creates at most one WifiStrategy
 * and one MobileStrategy and reuses them for the life of the process, so every caller shares the
 * same preference-backed counters.
 */
package com.iflytek.crashcollect.crashupload.strategy;

import android.content.Context;

import com.iflytek.crashcollect.util.NetworkUtil;

public class StrategyFactory
{
  private static UploadStrategy wifiStrategy;
  private static UploadStrategy mobileStrategy;

  public static UploadStrategy get(Context context)
  {
    UploadStrategy strategy;

    // Anything not reported as Wi-Fi, including no connection, gets the mobile strategy. Only the
    // call that creates an instance keeps its context; later calls use theirs just for the network
    // check.
    if (NetworkUtil.isWifi(context))
    {
      if (wifiStrategy == null)
      {
        wifiStrategy = new WifiStrategy(context);
      }

      strategy = wifiStrategy;
    }
    else
    {
      if (mobileStrategy == null)
      {
        mobileStrategy = new MobileStrategy(context);
      }

      strategy = mobileStrategy;
    }

    return strategy;
  }
}
