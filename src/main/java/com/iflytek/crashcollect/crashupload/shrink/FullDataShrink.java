/*
 * Turns stored crash records into upload objects by parsing each record's crashinfo JSON with
 * CrashInfo.fromJson and keeping every parsed field. ShrinkFactory picks this shrinker when the
 * configured upload type is 1 or 2.
 */
package com.iflytek.crashcollect.crashupload.shrink;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashdata.CrashEntity;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.collection.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全数据防碎
 *
 */

public class FullDataShrink implements DataShrinker
{
  private static final String tag = FullDataShrink.class.getSimpleName();

  @Override
  public List<CrashInfo> shrink(List<CrashEntity> datas)
  {
    Logging.d(tag, "shrinkDatas");
    List<CrashInfo> infos = null;

    // When CollectionUtil.isEmpty reports no data, infos stays null, so callers get null rather
    // than an empty list and must check for it.
    if (!CollectionUtil.isEmpty(datas))
    {
      infos = new ArrayList<>();
      for (CrashEntity crashEntity : datas)
      {
        CrashInfo info = CrashInfo.fromJson(crashEntity.crashinfo);

        // A record whose JSON cannot be turned into a CrashInfo comes back null and is dropped, so
        // the output can be shorter than the input while keeping its order.
        if (info != null)
        {
          infos.add(info);
        }
      }
    }

    return infos;
  }

}
