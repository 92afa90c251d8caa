/*
 * Select-all button on the delete screen. allSelected true means the next tap selects every row,
 * and false means it clears every row. The flag flips after each tap and the activity's buttons
 * are updated. SelectStateListener keeps the same meaning when rows change one by one.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

import com.iflytek.readassistant.ui.novel.model.FileSelectItem;

final class SelectAllClickListener implements View.OnClickListener {
    final FileDocDeleteActivity activity;

    SelectAllClickListener(FileDocDeleteActivity fileDocDeleteActivity) {
        activity = fileDocDeleteActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.allSelected) {
            for (int i = 0; i < activity.adapter.size(); i++) {
                FileSelectItem item = (FileSelectItem) activity.adapter.get(i);
                item.setSelected(true);
            }
            // One notifyDataSetChanged after the loop redraws every row.
            activity.adapter.notifyDataSetChanged();
            activity.allSelected = false;
        } else {
            for (int i = 0; i < activity.adapter.size(); i++) {
                FileSelectItem item = (FileSelectItem) activity.adapter.get(i);
                item.setSelected(false);
            }
            activity.adapter.notifyDataSetChanged();
            activity.allSelected = true;
        }
        activity.updateButtons();
    }
}
