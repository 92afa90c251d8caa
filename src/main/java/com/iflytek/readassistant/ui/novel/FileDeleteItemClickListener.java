/*
 * Handles taps on delete-list rows. A tap on the row root flips the item's selection, rebinds that
 * row view to show it, and notifies the adapter's selection listener if one is set.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.deferred.adapter.ItemClickListener;
import com.iflytek.readassistant.ui.novel.model.FileSelectItem;
import com.iflytek.readassistant.ui.novel.view.FileDeleteItemView;

final class FileDeleteItemClickListener implements ItemClickListener {
    final FileDeleteAdapter adapter;

    FileDeleteItemClickListener(FileDeleteAdapter fileDeleteAdapter) {
        adapter = fileDeleteAdapter;
    }

    @Override
    public final void onItemClick(View view, Object data, int viewId) {
        FileSelectItem item = (FileSelectItem) data;
        switch (viewId) {
            case R.id.ra_view_file_item_root:
                // The tapped view is rebound directly rather than through the adapter, so only
                // that row redraws.
                item.setSelected(!item.isSelected());
                ((FileDeleteItemView) view).bindItem(item);
                if (adapter.selectionListener != null) {
                    adapter.selectionListener.onSelectionChanged();
                }
                break;
        }
    }
}
