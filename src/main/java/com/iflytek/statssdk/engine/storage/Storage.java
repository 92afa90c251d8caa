/*
 * Declares what every storage tier offers: storing logs for an event, counting logs not yet
 * uploaded, querying by group or by event, and applying an upload result.
 */
package com.iflytek.statssdk.engine.storage;

import com.iflytek.statssdk.entity.StatEvent;
import com.iflytek.statssdk.upload.UploadResult;

import java.util.List;
import java.util.Set;

public interface Storage {

    void store(String event, List<StatEvent> listLogs);

    /**
     * 查询未上报日志数
     */
    int count();

    /**
     * 查询日志信息
     *
     * @param strGroup 日志分组
     */
    List<StatEvent> queryByType(int strGroup, Set<Integer> levels, int maxLimit);

    List<StatEvent> queryByEvent(String event, int maxLimit);

    void applyReport(UploadResult report);
}
