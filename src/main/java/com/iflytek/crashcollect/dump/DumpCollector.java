package com.iflytek.crashcollect.dump;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

import java.util.List;

/**
 * dump文件记录的管理接口
 */
public interface DumpCollector {

    /**
     * 记录一个与崩溃关联的dump文件
     */
    void save(CrashInfo crashInfo, String filename);

    /**
     * 删除dump文件及其记录
     */
    void delete(List<DumpEntity> deleteList);

    /**
     * 待上传的dump记录，初始化完成前为null
     */
    List<DumpEntity> getDumpEntities();
}
