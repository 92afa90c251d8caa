/*
 * Save callback shared by both playArticle paths. Once the saved document is reported selected, it
 * shows an added-to-list toast, files the item into the current category and finishes the edit
 * activity.
 */
package com.iflytek.readassistant.ui.edit;

import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.ui.document.handler.DocumentCallback;

/**
 * 文章保存回调
 */
final class DocumentSaveListener implements DocumentCallback {

    final ArticleEditActivity activity;

    DocumentSaveListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDocumentSelected(DocumentItem articleItem) {
        ArticleDataHelper.showAddToListToast(activity);
        ArticleDataHelper.addToCurrentCategory(articleItem);
        activity.finish();
    }
}
