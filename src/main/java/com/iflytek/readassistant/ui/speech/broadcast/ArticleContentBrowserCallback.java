/*
 * Receives the result of a request for a listen item's article content. On success it stores the
 * content on the document item, caches it by origin id, opens the browser for the item and then
 * closes the broadcast activity. Every failure dismisses the activity's loading dialog and shows
 * the same failure toast: the error callback, an empty list, empty content or any exception. Every
 * path ends by dismissing that dialog, so the request is expected to be issued while one is
 * showing.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;
import com.iflytek.readassistant.business.listen.request.GetListenItemContentListener;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.ShowFlag;

import java.util.List;

final class ArticleContentBrowserCallback implements GetListenItemContentListener {
     ArticleContentBrowserCallback(NewBroadcastActivity broadcastActivity, DocumentItem documentItem) {
        this.activity = broadcastActivity;
        this.folderItem = documentItem;
    }
    /**
     * The activity that owns the loading dialog and toasts, is used as the launch context for the
     * browser and is finished on success.
     */
    final NewBroadcastActivity activity;
    /**
     * The document whose content was requested; onSuccess mutates it in place before passing it to
     * the browser.
     */
    final DocumentItem folderItem;


    @Override // com.iflytek.readassistant.business.listen.request.GetListenItemContentListener
    public final void onError(String errorMessage) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(R.string.requesting_sync_article_content_fail);
    }

    @Override // com.iflytek.readassistant.business.listen.request.GetListenItemContentListener
    public final void onSuccess(List<ListenItem> list) {
        // An empty or null list is treated like a request error.
        if (CollectionUtils.isEmpty(list)) {
            this.activity.dismissLoadingDialog();
            this.activity.showToast(R.string.requesting_sync_article_content_fail);
            return;
        }

        try {
            // Only the first returned item is read. A null article info throws here and is handled
            // by the catch block below.
            String content = list.get(0).getArticleInfo().getContent();
            Logger.d("NewBroadcastActivity", "onListenFolderItemContentGet() content = " + content);
            if (TextUtils.isEmpty(content)) {
                this.activity.dismissLoadingDialog();
                this.activity.showToast(R.string.requesting_sync_article_content_fail);
                return;
            }


            // The item is updated before it is handed to BrowserData below, so it arrives with its
            // content and without an extra server id.
            this.folderItem.getMetaData().setContent(content);
            if (!TextUtils.isEmpty(this.folderItem.getExtraServerId())) {
                this.folderItem.setExtraServerId(null);
                // Storage is written only when an extra server id had to be cleared.
                DocumentListController.getInstance().updateItem(this.folderItem);
            }


            // The content is also cached by the item's origin id, separately from the copy set on
            // the item itself.
            MetaDataUpdateHelper.getInstance().setContent(folderItem.getOriginId(), content);
            this.activity.dismissLoadingDialog();
            // The browser is started before finish() so the new screen replaces the broadcast
            // activity rather than returning to it.
            ActivityLauncher.startBrowserActivity(this.activity, BrowserData.fromDocumentItem(this.folderItem, ShowFlag.FLAG_SHOW_WITH_ACTION));
            this.activity.finish();


        } catch (Exception e) {
            // Any exception, including one thrown while updating storage or launching the browser,
            // ends in the same toast as the other failures.
            Logger.e("NewBroadcastActivity", "onListenFolderItemContentGet()", e);
            this.activity.dismissLoadingDialog();
            this.activity.showToast(R.string.requesting_sync_article_content_fail);
        }

    }
}
