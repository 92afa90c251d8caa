/*
 * List adapter for the history screen. It keeps its own copy of the documents and binds each row
 * to a ReadHistoryItemView with a new click listener for that position. It turns the documents
 * into the readable list used for browsing and broadcasting. It also maps a document to the
 * numeric play state the item view draws.
 */
package com.iflytek.readassistant.ui.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.fontchange.activity.FontChangeManager;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近播报
 */
public final class ReadHistoryAdapter extends BaseAdapter {
    Context context;
    List<PlayListItem> documents;

    public ReadHistoryAdapter(Context context) {
        this.context = context;
    }

    public final void setDocuments(List<PlayListItem> historyDocumentList) {
        // Because the list is copied, later changes to the caller's list do not reach the adapter;
        // null leaves it empty, and getCount returns 0.
        documents = null != historyDocumentList ? new ArrayList<>(historyDocumentList) : null;
    }


    @Override
    public final int getCount() {
        return documents == null ? 0 : documents.size();
    }

    @Override
    public final Object getItem(int position) {
        return documents.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PlayListItem historyDocument = documents.get(position);

        View view = null == convertView ? new ReadHistoryItemView(context) : convertView;
        view.setVisibility(View.VISIBLE);
        if (view instanceof ReadHistoryItemView) {
            ReadHistoryItemView itemView = (ReadHistoryItemView) view;
            itemView.bindDocument(historyDocument);
            int playState = getPlayState(historyDocument);
            itemView.showPlayState(playState);
            // A new listener on each bind ties the row to this position, since recycled views move
            // between positions.
            itemView.setItemListener(new ItemComponentListener(this, position));
        }

        // 皮肤更改
        SkinManager.getInstance().applyToView(view, true);
        // 字体更改
        FontChangeManager.getInstance().applyFont(view);
        return view;
    }

    /**
     * 获取待播报的列表
     */
    final List<Readable> getReadableList() {
        // Null entries are skipped, so documents [A, null, B] give two readables. A null or empty
        // documents list returns null, and callers check for that.
        if (null != documents && !documents.isEmpty()) {
            List<Readable> readableList = new ArrayList<>();
            for (PlayListItem historyDocument : documents) {
                if (null != historyDocument) {
                    readableList.add(new CommonReadable(historyDocument));
                }
            }
            return readableList;
        } else {
            Logger.debug("ReadHistoryContentAdapter",
                    "getReadableList()| historyDocumentList is null");
            return null;
        }
    }

    public final void showToast(String text) {
        UiUtils.showToast(context, text);
    }

    /**
     * Returns 1 when this item is the current one and the controller is playing, 2 when it is
     * current but not playing, and 3 when it is not the current item.
     */
    static int getPlayState(PlayListItem document) {
        // 获取当前文章的播报状态：1播报中，2暂停，3未播报
        if (DocumentUtil.isItemPlaying(document)) {
            return DocumentBroadcastController.getInstance()
                    .isPlaying() ? 1 : 2;
        } else {
            return 3;
        }
    }
}
