package com.iflytek.readassistant.business.chapter;

import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;

import java.util.List;

/**
 * 章节目录相关监听接口
 */

public interface ChapterListListener {
    /**
     * 章节加载成功
     *
     * @param novelItem 书籍条目
     * @param chapters  章节列表
     */
    void onChaptersLoaded(NovelItem novelItem, List<ChapterInfo> chapters);

    /**
     * 加载章节目录失败
     *
     * @param novelItem 书籍条目
     * @param errorCode 错误码
     * @param message   错误信息
     */
    void onError(NovelItem novelItem, String errorCode, String message);
}
