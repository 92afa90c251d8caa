/*
 * Binds the chapter view's sentence list to a RecyclerView, one item per LyricLine. Each bind sets
 * the item's text and highlights the part of the chapter selection that falls on this line. It
 * also installs a tap handler tied to this line and reapplies the current skin and font to the
 * item.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.fontchange.activity.FontChangeManager;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.core.SkinManager;

final class LyricAdapter extends RecyclerView.Adapter {
    final ChapterView chapterView;

    LyricAdapter(ChapterView view) { chapterView = view; }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LyricViewHolder viewHolder = (LyricViewHolder)holder;
        LyricLine current = (LyricLine) chapterView.sentences.get(position);
        viewHolder.text.setText(current.text);
        // The selection is kept in chapter offsets, and subtracting the line's startOffset makes
        // it relative to this line. For example, a selection of 120..135 on a line starting at 100
        // highlights 20..35. For lines that do not hold the selection, the range falls outside the
        // text.
        int st = chapterView.selectionStart - current.startOffset;
        int en = st + (chapterView.selectionEnd - chapterView.selectionStart);
        viewHolder.text.highlightRange(st, en);
        viewHolder.text.setOnTouchListener(new LyricClickListener(this, viewHolder, current));
        SkinManager.getInstance().applyToView(viewHolder.itemView, true);
        //字体切换
        FontChangeManager.getInstance().applyFont(viewHolder.itemView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.ra_view_broadcast_lyric_item, parent, false);
        return new LyricViewHolder(chapterView, itemView);
    }

    @Override
    public final int getItemCount() { return chapterView.sentences == null ? 0 : chapterView.sentences.size(); }
}
