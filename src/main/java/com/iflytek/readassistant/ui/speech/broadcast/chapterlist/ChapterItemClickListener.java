/*
 * Forwards a tap on a chapter row to the dialog's presenter, using the row position as the index
 * of the chapter to jump to.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapterlist;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表条目点击监听内部类
 *
 */
final class ChapterItemClickListener implements AdapterView.OnItemClickListener {

    final ChapterListDialog dialog;

    ChapterItemClickListener(ChapterListDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        dialog.presenter.selectChapter(position);
    }
}
