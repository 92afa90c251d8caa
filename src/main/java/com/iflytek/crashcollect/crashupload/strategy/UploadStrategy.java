/*
 * Base for rules that limit uploads per day by count, items and traffic, and optionally to Wi-Fi.
 * Subclasses answer each check and record each upload in the shared CacheStore.
 */
package com.iflytek.crashcollect.crashupload.strategy;

import android.content.Context;

import com.iflytek.crashcollect.cache.CacheStore;

/**
 * 按网络类型限制每天的上传次数、条数和流量
 */
public abstract class UploadStrategy
{
  protected CacheStore preferences;

  public UploadStrategy(Context context)
  {
    // init runs first so getInstance below is not null.
    CacheStore.init(context);
    preferences = CacheStore.getInstance();
  }

  public abstract boolean isFitTimesStrategy();

  public abstract boolean isFitDatasStrategy();

  public abstract boolean isFitTrafficsStrategy();

  public abstract boolean isFitUploadOnlyWifiStrategy();

  /**
   * 记录一次上传
   *
   * @param traffic 上传的数据量
   */
  public abstract void uploadData(int traffic);

  public boolean isUploadAllowed()
  {
    // Checks run in this order and stop at the first that fails. The Wi-Fi rule is therefore
    // checked before any count or traffic rule.
    return isFitUploadOnlyWifiStrategy() && isFitTimesStrategy() && isFitDatasStrategy() && isFitTrafficsStrategy();
  }

  /**
   * Should be called after an upload so later checks count it.
   */
  public void recordUpload(int traffic)
  {
    uploadData(traffic);
  }
}
