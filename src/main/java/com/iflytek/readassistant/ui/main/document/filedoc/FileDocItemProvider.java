/*
 * Supplies the entries of a document's action dialog. Each call builds a new list holding one
 * remove entry with the delete icon.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.CommonDialogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * item显示provider
 *
 */
final class FileDocItemProvider implements ItemProvider {
    final FileDocFragment owner;

    FileDocItemProvider(FileDocFragment fileFragment) {
        owner = fileFragment;
    }

    @Override
    public final List<CommonDialogItem> getItems() {
        List<CommonDialogItem> items = new ArrayList<>();
        // This entry sits at index 0, the position DeleteItemClickListener handles as delete.
        items.add(new CommonDialogItem("移除", R.drawable.ra_ic_state_mainpage_list_delete));
        return items;
    }
}
