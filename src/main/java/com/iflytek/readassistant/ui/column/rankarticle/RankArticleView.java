/*
 * Contract the rank article presenter and its callback use to drive the screen, switching between
 * the article list, errors and the loading state.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.PresenterView;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.ui.column.ColumnPageType;

/**
 * 热门排行榜界面
 */
public interface RankArticleView extends PresenterView {

    /**
     * 显示列表页面
     * 
     * @param info 栏目信息
     */
    public void showColumnInfo(ColumnInfo info);

    /**
     * 显示错误信息，带重试按钮
     * @param showRetry 是否显示重试按钮
     * @param error 错误信息
     */
    public void showErrorWithRetry(boolean showRetry, String error);

    /**
     * Shows the no-network state; the activity offers a retry that reruns loading.
     */
    public void showNetworkError();
    
    /**
     * 获取列表对象
     * 
     * @return 列表对象
     */
    public ContentListView<ColumnPageType, ContentItem> getContentListView();

}
