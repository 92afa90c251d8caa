/*
 * Opens the more-actions dialog on a long press of a bookshelf item's root. The items come from
 * the adapter's ItemProvider and are turned into views. The dialog carries the pressed NovelItem
 * as its data and uses the adapter's dialog field as its callback.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.deferred.adapter.ItemLongClickListener;
import com.iflytek.readassistant.ui.dialog.CommonDialogItem;
import com.iflytek.readassistant.ui.dialog.CommonDialogItemViews;
import com.iflytek.readassistant.ui.dialog.CommonMoreDialog;

import java.util.List;

final class FileItemLongClickListener implements ItemLongClickListener {
    final FileDocAdapter owner;

    FileItemLongClickListener(FileDocAdapter fileDocAdapter) {
        owner = fileDocAdapter;
    }

    @Override
    public final boolean onItemLongClick(Object obj, int id) {
        ContentListItem contentListItem = (ContentListItem) obj;
        // The root id consumes the press even when no dialog is shown; any other id returns false,
        // leaving the press unhandled.
        switch (id) {
            case R.id.ra_view_file_item_root:
                NovelItem novelItem = (NovelItem) contentListItem.data;
                if (owner.itemProvider != null) {
                    List<CommonDialogItem> list = owner.itemProvider.getItems();
                    List list2 = CommonDialogItemViews.createItemViews(owner.context, list);
                    // When no item views were created, no dialog is shown.
                    if (list2 == null || list2.isEmpty()) {
                        return true;
                    }
                    CommonMoreDialog moreDialog = new CommonMoreDialog
                            (owner.context, list2);
                    moreDialog.setData(novelItem);
                    moreDialog.setCallback(owner.dialog);
                    moreDialog.show();
                    return true;
                }
                return true;
            default:
                return false;
        }
    }
}
