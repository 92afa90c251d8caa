/*
 * Sends a tap on the dialog's title header to the presenter, which switches play mode unless an
 * article playlist is playing.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapterlist;

import android.view.View;

/**
 * 播放模式点击事件监听内部类
 *
 */
final class ModeClickListener implements View.OnClickListener {
    final ChapterListDialog dialog;

    ModeClickListener(ChapterListDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.presenter.switchPlayMode();
    }
}
