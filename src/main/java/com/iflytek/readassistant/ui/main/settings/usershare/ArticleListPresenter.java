/*
 * Content list controller for the shared-article list, with Object as its first type argument and
 * ShareCardInfo as item data; it only delegates to the base class.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import com.iflytek.readassistant.base.contentlist.ContentListController;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.share.ShareCardInfo;

import java.util.List;

public final class ArticleListPresenter extends ContentListController<Object, ShareCardInfo> {
    @Override
    protected final void onContentsUpdated(List<ContentListItem<ShareCardInfo>> contents, boolean isFinal) {
        super.onContentsUpdated(contents, isFinal);
    }
}
