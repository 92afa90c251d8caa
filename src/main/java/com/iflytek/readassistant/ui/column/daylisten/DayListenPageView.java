package com.iflytek.readassistant.ui.column.daylisten;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.PresenterView;
import com.iflytek.readassistant.business.dayListen.model.DayListenInfo;
import com.iflytek.readassistant.ui.column.ColumnPageType;

/**
 * Page operations the day listen presenter drives.
 */
public interface DayListenPageView extends PresenterView {

    /**
     * 显示错误信息，并以一定的方式显示错误内容
     *
     * @param choice true 代表显示按钮重试
     *               false 显示不可重试的错误
     * @param error 错误内容
     */
    void showRetryableError(boolean choice, String error);

    /**
     * 显示结果列表
     */
    void showResultList();

    /**
     * 显示网络错误
     */
    void showNetworkError();

    /**
     * 获取content list控件
     *
     * @return content list控件
     */
    ContentListView<ColumnPageType, DayListenInfo> getContentListView();
}
