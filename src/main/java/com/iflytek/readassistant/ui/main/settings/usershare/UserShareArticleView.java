/*
 * View contract the presenter calls to show status messages, end load-more, show the offline state
 * and reach the content list view.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.PresenterView;
import com.iflytek.readassistant.business.share.ShareCardInfo;

public interface UserShareArticleView extends PresenterView {
    /**
     * ShareInfoCallback passes true for fetch failures and false for the empty list.
     */
    void showStatusMessage(boolean z, String str);

    void finishLoadMore();

    void showNetworkError();

    ContentListView<Object, ShareCardInfo> getContentListView();
}
