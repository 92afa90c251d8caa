/*
 * Handles the set chosen in a document-set picker while documents are being managed. A null
 * choice, or the set the activity is currently showing, only produces a toast. Any other choice
 * moves the selected items into that set, clears the selection, refreshes the list and closes the
 * dialog. The special id "category_none" reaches the controller as a null set.
 */
package com.iflytek.readassistant.ui.article;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.ui.document.DocumentSetChooseDialog;
import com.iflytek.readassistant.ui.document.listener.DocumentSetSelectListener;

import java.util.List;

final class CategoryPickCallback implements DocumentSetSelectListener {
    final DocumentItemManagerActivity activity;
    final List selectedItems;
    final DocumentSetChooseDialog dialog;

    CategoryPickCallback(DocumentItemManagerActivity activity, List selectedItems2, DocumentSetChooseDialog dialog2) {
        this.activity = activity;
        selectedItems = selectedItems2;
        dialog = dialog2;
    }

    @Override
    public final void onDocumentSetSelected(DocumentSet documentSet) {
        // In both rejected cases the dialog is left open, so the user can pick again.
        if (documentSet == null) {
            activity.showToast("请选择听单");
        } else if (StringUtils.isEqual((CharSequence) activity.documentSet.getId(), (CharSequence) documentSet.getId())) {
            activity.showToast("文章已存在");
        } else {
            // The selection is cleared before the move, so the refreshed list shows no leftover
            // checks.
            activity.selectedMap.clear();
            // This sentinel id is turned into a null set rather than passed through as a real set.
            if ("category_none".equals(documentSet.getId())) {
                DocumentListController.getInstance().addToCategory(selectedItems, null);
                activity.showToast("已分类到“未分类”");
            } else {
                DocumentListController.getInstance().addToCategory(selectedItems, documentSet);
                activity.showToast("已分类到“" + documentSet.getName() + "”");
            }
            activity.refreshAdapter();
            dialog.dismiss();
        }
    }
}
