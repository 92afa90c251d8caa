/*
 * Forwards clicks from list item components to the adapter. A click on the root layout of a
 * UserShareArticleItemView goes to the adapter's handleItemClick, but only when its ShareCardInfo
 * data is not null. Every other component, view type or null card is ignored.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.contentlist.view.ContentItemClickListener;
import com.iflytek.readassistant.business.share.ShareCardInfo;
import com.iflytek.readassistant.lazyreader.R;

final class ArticleComponentClickListener implements ContentItemClickListener {
    final UserShareArticleAdapter adapter;

    ArticleComponentClickListener(UserShareArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onComponentClicked(View componentView, int componentId, Object clickData, Object extra) {
        // The cast expects clickData to be a ShareCardInfo or null; any other type throws
        // ClassCastException before the view check.
        ShareCardInfo shareCardInfo = (ShareCardInfo) clickData;
        if (componentView instanceof UserShareArticleItemView) {
            switch (componentId) {
                case R.id.layout_root:
                    if (shareCardInfo != null) {
                        this.adapter.handleItemClick(shareCardInfo);
                        return;
                    }
                    return;
                default:
                    return;
            }
        } else {
            Logger.debug("UserShareArticleAdapter", "onComponentClicked()| not userShareArticleItemView, do nothing");
        }
    }
}
