/*
 * Static front door over one shared DumpCollector. setDumpDataManager must run first; until then
 * save and delete do nothing and getDumpEntities returns null. Once a collector is set, each call
 * passes straight through to it, so persistence and readiness rules come from whichever
 * implementation was installed.
 */
package com.iflytek.crashcollect.dump;

import android.content.Context;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.util.Logging;

import java.util.List;

/**
 * Java异常文件数据助手类，供外部调用
 *
 */

public class DumpDataHelper {

    /**
     * Held in a static field, so one collector serves the whole process, and setting another
     * redirects every later call.
     */
    private static DumpCollector dumpDataManager = null;

    /**
     * 设置dump数据管理器
     * @param dumpDataManager Dump数据管理器
     */
    public static void setDumpDataManager(DumpCollector dumpDataManager) {
        DumpDataHelper.dumpDataManager = dumpDataManager;
    }

    /**
     * 保存异常文件信息
     * @param context 上下文参数
     * @param crashInfo 要保存的CrashInfo对象
     */
    public static void save(Context context, CrashInfo crashInfo, String filename) {
        if (null != dumpDataManager) {
            dumpDataManager.save(crashInfo, filename);
        }
    }

    /**
     * 获取待上传的所有异常文件列表
     * @param context 上下文参数
     * @return DumpEntity实体列表
     */
    public static List<DumpEntity> getDumpEntities(Context context) {
        // Stays null when no collector is set, and DumpDataManagerImpl also returns null until it
        // is marked inited.
        List<DumpEntity> list = null;
        if (null != dumpDataManager) {
            list = dumpDataManager.getDumpEntities();
        } else {
            Logging.d("DumpDataHelper",
                    "getDumpEntities | dumpDataManager is null");
        }
        return list;
    }

    /**
     * 删除异常文件及其信息
     * @param context 上下文参数
     * @param deleteList 待删除的异常文件信息
     */
    public static void deleteDumpEntities(Context context, List<DumpEntity> deleteList) {
        if (null != dumpDataManager) {
            dumpDataManager.delete(deleteList);
        }
    }

}
