package com.iflytek.readassistant.ui.speech.broadcast.chapterlist;

import com.iflytek.readassistant.base.view.PresenterView;
import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.List;

/**
 * 播放列表页面，继承PresenterView
 *
 */

public interface ChapterListView extends PresenterView {

    /**
     * 将列表滚动到指定位置
     *
     * @param position 条目在列表中的位置
     */
    void scrollToPosition(int position);

    /**
     * 信息展示需要设置章节内容列表
     *
     * @param chapters 章节列表
     */
    void setChapters(List<Readable> chapters);

    /**
     * 是否显示mode
     *
     * @param isVisible mode的显示开关
     */
    void setModeFlagVisible(boolean isVisible);

    /**
     * 设置页面标题
     *
     * @param title 标题文字
     */
    void setTitle(String title);

    /**
     * 设置播放模式标记
     *
     * @param level 播放模式标记图标的level
     */
    void setModeFlagLevel(int level);

    /**
     * 关闭对话框
     */
    void dismiss();

    /**
     * 设置显示加载更多完成的提示
     */
    void showLoadComplete();

    /**
     * 隐藏加载更多视图
     */
    void hideLoading();
}
