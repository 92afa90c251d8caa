/*
 * Handles the select-all control of the set manager. When the activity's isAllSelected returns
 * true, the selection is refilled with every non-default set and a statistics event is recorded.
 * Otherwise the selection is cleared, and the list is refreshed in both cases.
 */
package com.iflytek.readassistant.ui.article;

import android.view.View;

import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;

final class SelectAllClickListener implements View.OnClickListener {
    final DocumentSetManagerActivity activity;

    SelectAllClickListener(DocumentSetManagerActivity documentSetManagerActivity) {
        activity = documentSetManagerActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isAllSelected()) {
            // Clearing first drops any entries for sets no longer in the list.
            activity.selectedMap.clear();
            // A null list leaves the selection empty.
            if (activity.documentSets != null) {
                for (DocumentSet item : activity.documentSets) {
                    if (!DocumentSetManagerActivity.isDefaultDocumentSet(item.getId())) {
                        activity.selectedMap.put(item, true);
                    }
                }
            }
            DataStatisticsHelper.recordOpEvent("FT01016");
        } else {
            activity.selectedMap.clear();
        }
        activity.refreshAdapter();
    }
}
