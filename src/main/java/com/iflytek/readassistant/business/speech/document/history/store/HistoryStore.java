package com.iflytek.readassistant.business.speech.document.history.store;

import com.iflytek.readassistant.business.data.content.PlayListItem;

import java.util.List;

/**
 * 提供播放历史持久化接口
 *
 */

public interface HistoryStore {
    /**
     * 加载历史
     */
    void load();

    /**
     * 添加历史
     * @param item 历史
     */
    void add(PlayListItem item);

    /**
     * 获取所有历史
     * @return 所有历史
     */
    List<PlayListItem> getAll();

    /**
     * 更新历史
     * @param item 历史
     */
    void update(PlayListItem item);

    /**
     * 清空历史
     */
    void clear();
}
