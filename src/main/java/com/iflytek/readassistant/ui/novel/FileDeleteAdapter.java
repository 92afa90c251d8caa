/*
 * List adapter for the file delete screen, where every row is a FileDeleteItemView bound to a
 * FileSelectItem. A tap on a row root goes to FileDeleteItemClickListener, which flips that item's
 * selection and notifies selectionListener. getSelectedDocuments collects the files of the
 * selected rows, in list order.
 */
package com.iflytek.readassistant.ui.novel;

import android.content.Context;
import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.deferred.adapter.ItemClickListener;
import com.iflytek.readassistant.ui.deferred.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.ui.novel.model.FileSelectItem;
import com.iflytek.readassistant.ui.novel.view.FileDeleteItemView;

import java.util.ArrayList;
import java.util.List;

public final class FileDeleteAdapter extends MultiTypeAdapter {
    private ItemClickListener<FileSelectItem> itemCallback;
    /**
     * Package-visible so FileDeleteItemClickListener can read it; stays null until
     * setSelectionListener is called, and the click listener skips notifying while it is null.
     */
    SelectionListener selectionListener;

    @Override
    protected final long getItemIdOf(Object object) {
        return FileDeleteAdapter.computeItemId((FileSelectItem) object);
    }

    public FileDeleteAdapter(Context context) {
        super(context);
        // The listener must exist before view type 0 is registered, because registration attaches
        // it to the row root id.
        itemCallback = new FileDeleteItemClickListener(this);
        registerViewClass(0, FileDeleteItemView.class).
                setItemClickListener(R.id.ra_view_file_item_root, itemCallback);
    }

    /**
     * The id is the novel id's hashCode widened to long, so distinct ids can share an id. Any
     * exception while reading the item, file or id, such as a null, yields -1.
     */
    private static long computeItemId(FileSelectItem item) {
        Logger.d("FileDocItemDeleteAdapter", "getItemId()");
        long timestamp = -1;
        try {
            timestamp = item.getFile().getNovelId().hashCode();
        } catch (Exception exception) {
        }
        return timestamp;
    }

    @Override
    protected final void bindView(View itemView, Object obj, int position, int size) {
        FileDeleteItemView deleteItemView = (FileDeleteItemView) itemView;
        FileSelectItem selectItem = (FileSelectItem) obj;
        Logger.d("FileDocItemDeleteAdapter", "onBindView()");
        deleteItemView.bindItem(selectItem);
    }

    public final void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    public final List<NovelItem> getSelectedDocuments() {
        ArrayList<NovelItem> selectedList = new ArrayList<>();
        FileSelectItem item;
        for (int i = 0; i < size(); i++) {
            item = (FileSelectItem)get(i);
            if (item.isSelected()) {
                selectedList.add(item.getFile());
            }
        }
        return selectedList;
    }


}
