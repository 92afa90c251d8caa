/*
 * Runs when a login check completes and toggles one history item in or out of the list kept by
 * HistoryManager, then sets the row's add-to-list button to match. An item already in history is
 * removed at once and a toast confirms it. Otherwise creation starts, and AddToListCallback
 * reports success or failure later.
 */
package com.iflytek.readassistant.ui.history;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.speech.document.history.HistoryManager;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.usersession.LoginCompleteCallback;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 加入/移出待听列表。
 */
final class AddToListTask implements LoginCompleteCallback {
    final PlayListItem document;
    final ItemComponentListener parentListener;
    final ReadHistoryItemView itemView;

    AddToListTask(ItemComponentListener itemComponentListener,
                  PlayListItem document, ReadHistoryItemView itemView) {
        this.parentListener = itemComponentListener;
        this.document = document;
        this.itemView = itemView;
    }

    @Override
    public final void onComplete() {
        ReadHistoryAdapter adapter = parentListener.adapter;
        boolean inList;
        // The toggle runs only when the adapter holds at least one document; with a null or empty
        // list nothing changes and the button is shown unselected.
        if (null != adapter.documents && !adapter.documents.isEmpty()) {
            // 埋点统计
            DataStatisticsHelper
                    .recordOpEvent("FT01007");
            if (HistoryManager.getInstance().isInHistory(document)) {
                HistoryManager.getInstance().removeHistory(document);
                UiUtils.showToastRes(adapter.context,
                        R.string.already_remove_from_list);
                inList = false;
            } else {
                HistoryManager.getInstance().createDocument(document,
                        new AddToListCallback(adapter));
                // The button is marked selected right away, without waiting for the callback's
                // result.
                inList = true;
            }
        } else {
            Logger.debug("ReadHistoryContentAdapter",
                    "handleAddToList()| historyDocument is null");
            inList = false;
        }
        // 设置“移出待听列表”的按钮显示
        itemView.setAddToListSelected(inList);
    }
}
