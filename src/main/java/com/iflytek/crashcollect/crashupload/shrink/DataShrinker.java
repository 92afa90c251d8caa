/*
 * Turns stored crash rows into the CrashInfo list that is actually sent.
 */
package com.iflytek.crashcollect.crashupload.shrink;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashdata.CrashEntity;

import java.util.List;

/**
 * 把待上传的崩溃记录转为要发送的CrashInfo
 */
public interface DataShrinker
{
  List<CrashInfo> shrink(List<CrashEntity> datas);
}
