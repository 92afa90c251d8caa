/*
 * Spaces lyric items evenly. Every item gets spacing above it and only the last item also gets it
 * below, so gaps are never doubled; with spacing 20 and three items, the list gains 80 px in
 * total.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class LyricSpacingDecoration extends RecyclerView.ItemDecoration {
    final int spacing;
    final ChapterView chapterView;

    LyricSpacingDecoration(ChapterView view, int spacing) {
        chapterView = view;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = spacing;
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.bottom = spacing;
        }
    }
}
