/*
 * After a single row toggles, sets allSelected to false when every row is selected and true
 * otherwise, so the next select-all tap clears or selects all rows. An empty list counts as fully
 * selected.
 */
package com.iflytek.readassistant.ui.novel;

final class SelectStateListener implements SelectionListener {
    final FileDocDeleteActivity activity;

    SelectStateListener(FileDocDeleteActivity fileDocDeleteActivity) {
        activity = fileDocDeleteActivity;
    }

    @Override
    public final void onSelectionChanged() {
        if (activity.adapter.getSelectedDocuments().size() == activity.adapter.size()) {
            activity.allSelected = false;
        } else {
            activity.allSelected = true;
        }
        activity.updateButtons();
    }
}
