/*
 * Keeps per-day upload quotas for Wi-Fi connections, mirroring MobileStrategy with Wi-Fi keys and
 * Wi-Fi limits from UserStrategy. Upload count, record count and byte total live in preferences
 * next to the last Wi-Fi upload time. A counter from an earlier day reads as zero, and uploadData
 * increments the counters and restamps the time. The Wi-Fi-only rule never blocks here.
 */
package com.iflytek.crashcollect.crashupload.strategy;

import android.content.Context;
import android.text.format.DateUtils;

import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.util.Logging;

/**
 * wifi上传策略
 *
 */
public class WifiStrategy extends UploadStrategy
{

  public WifiStrategy(Context context)
  {
    super(context);
  }

  @Override
  public boolean isFitTimesStrategy()
  {
    int ret = getUploadCountToday();
    Logging.d("WifiStrategy", "isFitTimesStrategy | ret = " + ret + ", maxTimesByWifi = " + UserStrategy.getMaxTimesByWifi());
    // Because the check is <=, a limit of 5 lets a sixth upload start: the count is 5 before it
    // and 5 <= 5 holds.
    return ret <= UserStrategy.getMaxTimesByWifi();
  }

  @Override
  public boolean isFitDatasStrategy()
  {
    int ret = getUploadDatasToday();
    Logging.d("WifiStrategy", "isFitDatasStrategy | ret = " + ret + ", maxDatasByWifi = " + UserStrategy.getMaxDatasByWifi());
    return ret <= UserStrategy.getMaxDatasByWifi();
  }

  @Override
  public boolean isFitTrafficsStrategy()
  {
    long ret = getUploadTrafficsToday();
    Logging.d("WifiStrategy", "isFitTraficsStrategy | ret = " + ret + ", maxTrafficsByWifi = " + UserStrategy.getMaxTrafficsByWifi());
    return ret <= UserStrategy.getMaxTrafficsByWifi();
  }

  @Override
  public boolean isFitUploadOnlyWifiStrategy()
  {
    // A Wi-Fi connection always satisfies the Wi-Fi-only setting, so this check never blocks.
    return true;
  }

  @Override
  public void uploadData(int traffic)
  {
    // The counters are read before the time is rewritten, because each getter zeroes a counter
    // whose stored time is not today. Example: 4 uploads were recorded yesterday; today the getter
    // returns 0 and the stored count becomes 1.
    final int times = getUploadCountToday();
    final int datas = getUploadDatasToday();
    final long traffics = getUploadTrafficsToday() + traffic;
    final long uploadTime = System.currentTimeMillis();

    try
    {
      // The count key is written here and read in getUploadCountToday with the same spelling.
      // Changing one without the other would make the count read as 0 every time.
      preferences.putInt("upload_count_today_by_wiwi", times + 1);
      preferences.putInt("upload_datas_today_by_wifi", datas + 1);
      preferences.putLong("upload_traffics_today_by_wifi", traffics);
      preferences.putLong("last_upload_time_by_wifi", uploadTime);
    }
    catch (Throwable e)
    {
      // Errors are swallowed after an optional debug log, so a failed write leaves the quota check
      // unaware of this upload.
      if (Logging.isDebugable())
      {
        Logging.e("WifiStrategy", "uploadData error", e);
      }
    }
  }

  /**
   * Returns 0 when nothing is stored, when reading fails, or when the last Wi-Fi upload was not
   * today.
   */
  private int getUploadCountToday()
  {
    int times = 0;
    long lastUploadTime = 0;

    try
    {
      times = preferences.getInt("upload_count_today_by_wiwi", 0);
      lastUploadTime = preferences.getLong("last_upload_time_by_wifi", 0L);
    }
    catch (Throwable e)
    {
      if (Logging.isDebugable())
      {
        Logging.e("WifiStrategy", "getUploadCountToday error", e);
      }
    }

    if (!DateUtils.isToday(lastUploadTime))
    {
      times = 0;
    }

    return times;
  }

  private int getUploadDatasToday()
  {
    int datas = 0;
    long lastUploadTime = 0;

    try
    {
      datas = preferences.getInt("upload_datas_today_by_wifi", 0);
      lastUploadTime = preferences.getLong("last_upload_time_by_wifi", 0L);
    }
    catch (Throwable e)
    {
      if (Logging.isDebugable())
      {
        Logging.e("WifiStrategy", "getUploadDatasToday error", e);
      }
    }

    if (!DateUtils.isToday(lastUploadTime))
    {
      datas = 0;
    }

    return datas;
  }

  /**
   * Today's byte total, reset to 0 on a new day by the same time comparison as the other counters.
   */
  private long getUploadTrafficsToday()
  {
    long traffics = 0;
    long lastUploadTime = 0;

    try
    {
      traffics = preferences.getLong("upload_traffics_today_by_wifi", 0L);
      lastUploadTime = preferences.getLong("last_upload_time_by_wifi", 0L);
    }
    catch (Throwable e)
    {
      if (Logging.isDebugable())
      {
        Logging.e("WifiStrategy", "getUploadTrafficsToday error", e);
      }
    }

    if (!DateUtils.isToday(lastUploadTime))
    {
      traffics = 0;
    }

    return traffics;
  }

}
