/*
 * Handles the title bar's select-all action on the document manager screen. Depending on
 * isAllSelected, it either selects every document or clears the selection, then redraws through
 * refreshAdapter.
 */
package com.iflytek.readassistant.ui.article;

import android.view.View;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;

final class SelectAllListener implements View.OnClickListener {
    final DocumentItemManagerActivity activity;

    SelectAllListener(DocumentItemManagerActivity documentItemManagerActivity) {
        activity = documentItemManagerActivity;
    }

    @Override
    public final void onClick(View view) {
        // True while some document is unselected, so the tap marks every document selected.
        if (activity.isAllSelected()) {
            activity.selectedMap.clear();
            if (!CollectionUtils.isEmpty(activity.documents)) {
                for (DocumentItem item : activity.documents) {
                    activity.selectedMap.put(item, true);
                }
            }
            // Records one of two op events depending on whether the set id matches the fixed
            // constant. A null set or an empty id records nothing.
            if (activity.documentSet != null
                    && !CommonUtils.isCharSequenceEmpty(activity.documentSet.getId())) {
                if (activity.documentSet.getId().equals("1620F99D1181B863141EAC3B13FFC464")) {
                    DataStatisticsHelper.recordOpEvent("FT01032");
                } else {
                    DataStatisticsHelper.recordOpEvent("FT01022");
                }
            }
        } else {
            activity.selectedMap.clear();
        }
        activity.refreshAdapter();
    }
}
