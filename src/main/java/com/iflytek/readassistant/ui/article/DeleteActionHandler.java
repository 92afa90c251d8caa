/*
 * Carries out the two delete options for the document sets selected in the manager screen: remove
 * only the sets, or remove the sets with their articles. Both paths clear the selection, delete,
 * refresh the list and show a success toast. They then ask the sync controller to sync the same
 * list, and the boolean says whether the articles were deleted too.
 */
package com.iflytek.readassistant.ui.article;

import java.util.List;

import com.iflytek.readassistant.business.sync.SyncController;

final class DeleteActionHandler implements DeleteActionListener {
    final DocumentSetManagerActivity activity;
    final List items;

    DeleteActionHandler(DocumentSetManagerActivity documentSetManagerActivity, List list) {
        activity = documentSetManagerActivity;
        items = list;
    }

    @Override
    public final void deleteCategory() {
        activity.selectedMap.clear();
        DocumentSetManagerActivity.deleteDocumentSets(activity, items);
        activity.refreshAdapter();
        activity.showToast("删除成功");
        SyncController.getInstance().syncDocumentSets(items, false);
    }

    @Override
    public final void deleteCategoryAndArticles() {
        activity.selectedMap.clear();
        DocumentSetManagerActivity.deleteDocumentSetsWithArticles(items);
        activity.refreshAdapter();
        activity.showToast("删除成功");
        SyncController.getInstance().syncDocumentSets(items, true);
    }
}
