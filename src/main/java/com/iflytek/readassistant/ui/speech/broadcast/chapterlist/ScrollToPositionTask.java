/*
 * A Runnable posted by ChapterListDialog.scrollToPosition that selects the given row in the inner
 * ListView once the queue runs it, after pending adapter updates.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapterlist;

/**
 * 将列表定位到指定位置
 *
 */
final class ScrollToPositionTask implements Runnable {

    final ChapterListDialog dialog;

    final int position;

    ScrollToPositionTask(ChapterListDialog dialog, int position) {
        super();
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void run() {
        dialog.listView.getListView().setSelection(position);
    }
}
