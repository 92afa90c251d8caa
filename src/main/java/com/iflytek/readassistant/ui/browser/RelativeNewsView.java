/*
 * View contract for the related-articles area. It receives a non-empty list once the view is
 * ready.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.base.view.PresenterView;

import java.util.List;

public interface RelativeNewsView extends PresenterView {
    /**
     * 显示关联文章
     */
    void showRelatedNews(List<ContentItem> relativeNewsList);
}
