/*
 * Keeps per-day upload quotas for mobile connections. Counts of uploads, records and bytes are
 * stored in preferences under mobile-only keys, together with the time of the last upload. Each
 * isFit check compares today's value with the matching limit from UserStrategy. Any counter whose
 * last upload time is not today reads as zero, so the quotas reset on the first read of a new day.
 * uploadData advances all three counters and stamps the time.
 */
package com.iflytek.crashcollect.crashupload.strategy;

import android.content.Context;
import android.text.format.DateUtils;

import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.util.Logging;

public class MobileStrategy extends UploadStrategy
{

  public MobileStrategy(Context context)
  {
    super(context);
  }

  @Override
  public boolean isFitTimesStrategy()
  {
    // The test uses <=, so a limit of 3 still passes after three uploads (3 <= 3) and only fails
    // once the count reaches 4, which allows limit + 1 uploads per day.
    boolean ret = getUploadCountToday() <= UserStrategy.getMaxTimesByMobile();
    Logging.d("MobileStrategy", "isFitTimesStrategy | ret = " + ret);
    return ret;
  }

  @Override
  public boolean isFitDatasStrategy()
  {
    boolean ret = getUploadDatasToday() <= UserStrategy.getMaxDatasByMobile();
    Logging.d("MobileStrategy", "isFitDatasStrategy | ret = " + ret);
    return ret;
  }

  @Override
  public boolean isFitTrafficsStrategy()
  {
    boolean ret = getUploadTrafficsToday() <= UserStrategy.getMaxTrafficsByMobile();
    Logging.d("MobileStrategy", "isFitTraficsStrategy | ret = " + ret);
    return ret;
  }

  @Override
  public boolean isFitUploadOnlyWifiStrategy()
  {
    // Returns false when uploads are restricted to Wi-Fi, which blocks mobile uploads whatever the
    // quotas say.
    boolean onlyWifi = UserStrategy.isUploadOnlyWifi();
    Logging.d("MobileStrategy", "isFitUploadOnlyWifiStrategy | uploadOnlyWifi = " + onlyWifi);
    return !onlyWifi;
  }

  @Override
  public void uploadData(int traffic)
  {
    // All three counters are read before the new time is written. The getters compare against the
    // stored last upload time, so writing the time first would make yesterday's counters look
    // current and stop them resetting. Example: 2 uploads and 500 bytes were recorded yesterday;
    // uploadData(300) today stores count 1, records 1 and traffic 300.
    final int times = getUploadCountToday();
    final int datas = getUploadDatasToday();
    // The int traffic is added to a long total, so a running day's sum is kept as a long.
    final long traffics = getUploadTrafficsToday() + traffic;
    final long uploadTime = System.currentTimeMillis();

    // Write failures are only logged, and only when debug logging is on; the caller is not told.
    try
    {
      preferences.putInt("upload_count_today_by_mobile", times + 1);
      preferences.putInt("upload_datas_today_by_mobile", datas + 1);
      preferences.putLong("upload_traffics_today_by_mobile", traffics);
      preferences.putLong("last_upload_time_by_mobile", uploadTime);
    }
    catch (Throwable e)
    {
      if (Logging.isDebugable())
      {
        Logging.e("MobileStrategy", "uploadData error", e);
      }
    }
  }

  /**
   * A missing value reads as 0. A last upload time of 0, meaning nothing was ever stored, is not
   * today, so the count also reads as 0.
   */
  private int getUploadCountToday()
  {
    int times = 0;
    long lastUploadTime = 0;

    try
    {
      times = preferences.getInt("upload_count_today_by_mobile", 0);
      lastUploadTime = preferences.getLong("last_upload_time_by_mobile", 0L);
    }
    catch (Throwable e)
    {
      if (Logging.isDebugable())
      {
        Logging.e("MobileStrategy", "getUploadCountToday error", e);
      }
    }

    if (!DateUtils.isToday(lastUploadTime))
    {
      times = 0;
    }

    return times;
  }

  /**
   * Applies the same reset-on-a-new-day rule as getUploadCountToday, to the record counter.
   */
  private int getUploadDatasToday()
  {
    int datas = 0;
    long lastUploadTime = 0;

    try
    {
      datas = preferences.getInt("upload_datas_today_by_mobile", 0);
      lastUploadTime = preferences.getLong("last_upload_time_by_mobile", 0L);
    }
    catch (Throwable e)
    {
      if (Logging.isDebugable())
      {
        Logging.e("MobileStrategy", "getUploadDatasToday error", e);
      }
    }

    if (!DateUtils.isToday(lastUploadTime))
    {
      datas = 0;
    }

    return datas;
  }

  /**
   * Returns the byte total for today; a total from an earlier day is reported as 0 even though it
   * stays in preferences until the next uploadData.
   */
  private long getUploadTrafficsToday()
  {
    long traffics = 0;
    long lastUploadTime = 0;

    try
    {
      traffics = preferences.getLong("upload_traffics_today_by_mobile", 0L);
      lastUploadTime = preferences.getLong("last_upload_time_by_mobile", 0L);
    }
    catch (Throwable e)
    {
      if (Logging.isDebugable())
      {
        Logging.e("MobileStrategy", "getUploadTrafficsToday error", e);
      }
    }

    if (!DateUtils.isToday(lastUploadTime))
    {
      traffics = 0;
    }

    return traffics;
  }
}
