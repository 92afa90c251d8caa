/*
 * Holds one lyric item's highlight text view. The highlight colour is read from the chapter view
 * only when the holder is created, so later colour changes reach only new holders.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.readassistant.lazyreader.R;

final class LyricViewHolder extends RecyclerView.ViewHolder {
	final ChapterView chapterView;
	HighlightTextView text;
    
    public LyricViewHolder(ChapterView view, View itemView) {
    	super(itemView);
    	chapterView = view;
        text = (HighlightTextView) itemView.findViewById(R.id.para_text);
        text.setHighlightColor(view.highlightColor);
    }

}
