/*
 * Screen side of the novel mall that supplies the content list the presenter attaches its adapter
 * and sections to.
 */
package com.iflytek.readassistant.ui.novelmall.presenter;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.PresenterView;
import com.iflytek.readassistant.business.data.content.ContentItem;

public interface NovelMallView extends PresenterView {
    public ContentListView<Object, ContentItem> getContentListView();
}
