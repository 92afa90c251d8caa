/*
 * Handles the result of fetching a listen item's article content before it is shared. On success
 * it caches the content by origin id, puts it on the document item and opens an article share
 * dialog over the broadcast activity, which stays open. Each failure dismisses the loading dialog
 * and shows a failure toast through UiUtils: the error callback, an empty list, empty content or
 * any thrown exception.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;
import com.iflytek.readassistant.business.listen.request.GetListenItemContentListener;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.ShareDialog;
import com.iflytek.readassistant.ui.dialog.ShareType;

import java.util.List;

final class ArticleContentCallback implements GetListenItemContentListener {
    ArticleContentCallback(NewBroadcastActivity broadcastActivity, DocumentItem documentItem) {
        this.activity = broadcastActivity;
        this.folderItem = documentItem;
    }
    /**
     * The activity that shows the loading dialog and hosts the share dialog; unlike the browser
     * variant, it is not finished.
     */
    final NewBroadcastActivity activity;
    /**
     * The document item whose metadata receives the fetched content.
     */
    final DocumentItem folderItem;


    @Override // com.iflytek.readassistant.business.listen.request.GetListenItemContentListener
    public final void onError(String errorMessage) {
        // Whatever the error message says, the user sees the generic failure toast.
        this.activity.dismissLoadingDialog();
        UiUtils.showToastRes(this.activity, R.string.requesting_sync_article_content_fail);
    }

    @Override // com.iflytek.readassistant.business.listen.request.GetListenItemContentListener
    public final void onSuccess(List<ListenItem> list) {
        // A null or empty result list counts as a failure.
        if (CollectionUtils.isEmpty(list)) {
            this.activity.dismissLoadingDialog();
            UiUtils.showToastRes(this.activity, R.string.requesting_sync_article_content_fail);
            return;
        }

        try {
            // Only the first item's content is used. A null article info throws and ends in the
            // catch block.
            String content = list.get(0).getArticleInfo().getContent();
            Logger.d("NewBroadcastActivity", "onListenFolderItemContentGet() content = " + content);
            if (TextUtils.isEmpty(content)) {
                this.activity.dismissLoadingDialog();
                UiUtils.showToastRes(this.activity, R.string.requesting_sync_article_content_fail);
                return;
            }
            // Here the content is cached by origin id before it is set on the item, so the cache
            // is filled even if a later step throws.
            MetaDataUpdateHelper.getInstance().setContent(folderItem.getOriginId(), content);

            this.folderItem.getMetaData().setContent(content);
            // The extra server id is cleared and the item rewritten to storage only when it was set;
            // otherwise no storage write happens.
            if (!TextUtils.isEmpty(this.folderItem.getExtraServerId())) {
                this.folderItem.setExtraServerId(null);
                DocumentListController.getInstance().updateItem(this.folderItem);
            }
            // The loading dialog is dismissed before the share dialog appears, so the two never
            // overlap.
            this.activity.dismissLoadingDialog();
            ShareDialog shareDialog = new ShareDialog(this.activity);
            shareDialog.setShareType(ShareType.ARTICLE);
            shareDialog.show();

        } catch (Exception e) {
            // Any exception from the steps above, including the storage update, leads to the same
            // failure toast.
            Logger.e("NewBroadcastActivity", "onListenFolderItemContentGet()", e);
            this.activity.dismissLoadingDialog();
            UiUtils.showToastRes(this.activity, R.string.requesting_sync_article_content_fail);
        }

    }
}
