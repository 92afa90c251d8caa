/*
 * View contract for the push history screen: its presenter uses it to switch between an error
 * page, the content list and loading state, and to reach the list view.
 */
package com.iflytek.readassistant.ui.push;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.PresenterView;
import com.iflytek.readassistant.business.data.content.PushMessageInfo;

public interface PushHistoryView extends PresenterView{
    /**
     * 显示错误信息
     * 
     * @param retryable
     *            标识是否需要重试
     * @param message
     *            错误信息
     */
    public void showError(boolean retryable, String message);
    /**
     * Called by PushHistoryCallback whenever a reply is applied to the list.
     */
    public void showContent();
    public void hideLoading2();

    /**
     * 获取内容展示View
     */
    public ContentListView<Object, PushMessageInfo> getContentListView();
}
