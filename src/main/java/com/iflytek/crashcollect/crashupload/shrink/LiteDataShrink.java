/*
 * Parses stored crash records into CrashInfo objects the same way FullDataShrink does, but clears
 * four detail fields on each one before returning it. ShrinkFactory uses it when there is no
 * context or the upload type is anything other than 1 or 2.
 */
package com.iflytek.crashcollect.crashupload.shrink;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashdata.CrashEntity;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.collection.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 精简数据防碎
 *
 */

public class LiteDataShrink implements DataShrinker
{

  @Override
  public List<CrashInfo> shrink(List<CrashEntity> datas)
  {
    Logging.d("LiteDataShrink", "shrinkDatas");
    List<CrashInfo> infos = null;

    // An empty or null input returns null, not an empty list.
    if (!CollectionUtil.isEmpty(datas))
    {
      infos = new ArrayList<>();
      for (CrashEntity crashEntity : datas)
      {
        CrashInfo info = CrashInfo.fromJson(crashEntity.crashinfo);

        if (info != null)
        {
          // Clearing threadsInfos, systemLogCat, crashSetups and opLogs is the only difference
          // from FullDataShrink; the rest of the parsed record is returned as fromJson built it.
          info.threadsInfos = null;
          info.systemLogCat = null;
          info.crashSetups = null;
          info.opLogs = null;
          infos.add(info);
        }
      }
    }

    return infos;
  }

}
