/*
 * Caches a row's title TextView so ChapterAdapter can rebind recycled rows without looking the
 * view up again.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapterlist;

import android.widget.TextView;

final class ChapterViewHolder {
    final ChapterAdapter adapter;
    TextView titleView;

    ChapterViewHolder(ChapterAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
