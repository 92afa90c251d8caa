/*
 * When the confirmation dialog asks whether it may close, clears the screen's selection, deletes
 * the captured documents, asks the home page to reset and records usage events, then redraws the
 * list and shows a success toast.
 */
package com.iflytek.readassistant.ui.article;

import java.util.List;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.ui.dialog.DialogCallback;
import com.iflytek.readassistant.ui.main.document.event.EventHomeReset;

final class DeleteDialogListener extends DialogCallback {
    final DocumentItemManagerActivity activity;
    final List items;

    DeleteDialogListener(DocumentItemManagerActivity activity, List deleteList) {
        this.activity = activity;
        items = deleteList;
    }

    @Override
    public final boolean canDismiss() {
        // Clearing the selection first does not empty items, because items is a separate list
        // built from the selection before the dialog opened.
        activity.selectedMap.clear();
        if (!CommonUtils.isCollectionEmpty(items)) {
            DocumentListController.getInstance().deleteDocuments(items);
            EventBusRegistry.getEventBus(EventChannel.DOCUMENT).post(new EventHomeReset());
            // An extra all-deleted event is logged when the deleted count equals the adapter's
            // item count.
            if (items.size() == activity.adapter.getItemCount()) {
                DefaultUmengEventHelper.recordEvent("batchDelete_delete_all");
            }
            DefaultUmengEventHelper.recordEvent("batchDelete_delete");
        }
        activity.refreshAdapter();
        activity.showToast("删除成功");
        return super.canDismiss();
    }
}
