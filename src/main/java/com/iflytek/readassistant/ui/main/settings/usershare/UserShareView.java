/*
 * View contract for the user share screen. It covers status messages, finishing a load-more, a
 * network error state, and the list view the presenter attaches its adapter to.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.PresenterView;
import com.iflytek.readassistant.business.share.ShareInfo;

public abstract interface UserShareView
        extends PresenterView
{
    public abstract void showStatusMessage(boolean paramBoolean, String paramString);

    public abstract void finishLoadMore();

    public abstract void showNetworkError();

    public abstract ContentListView<Object, ShareInfo> getContentListView();
}
