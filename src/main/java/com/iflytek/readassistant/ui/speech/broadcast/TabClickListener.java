/*
 * Moves the dialog's pager to the tapped tab's index without a scroll animation. The index is
 * fixed when the title view is built.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final SpeakerTabAdapter adapter;
    final int index;

    TabClickListener(SpeakerTabAdapter speakerTabAdapter, int index) {
        this.adapter = speakerTabAdapter;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        adapter.dialog.viewPager.setCurrentItem(this.index, false);
    }
}
