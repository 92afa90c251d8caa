/*
 * Turns a tap on a lyric line into a chapter position and passes it to the chapter view's
 * listener. On release, the touch point is mapped to a character, moved back to the start of the
 * sentence holding it, and offset by the line's startOffset.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.readassistant.business.chapter2.SentenceSplitter;

final class LyricClickListener implements View.OnTouchListener {
	final LyricAdapter adapter;
	final LyricViewHolder holder;
	final LyricLine item;

	private float downX;
	private boolean moved;

	LyricClickListener(LyricAdapter adapter, LyricViewHolder viewHolder,
					   LyricLine current) {
		this.adapter = adapter;
		this.holder = viewHolder;
		this.item = current;

	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		float eventX = event.getX();
		float eventY = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = eventX;
				moved = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Recomputed on every move, so only the horizontal distance at the last move
				// decides whether this counts as a tap; vertical movement is ignored.
				moved = Math.abs(eventX - downX) > ChapterView.touchSlop;
				break;
			case MotionEvent.ACTION_UP:
				if (!moved) {
					Layout layout = holder.text.getLayout();
					// The row is y divided by the line height, clamped to the layout; for example,
					// y 95 with a line height of 40 gives row 2.
					int line = (int) (eventY / holder.text.getLineHeight());
					line = Math.min(line, layout.getLineCount() - 1);
					line = Math.max(line, 0);
					int textIndex = 0;
					String paraText = item.text;
					int lineStart = layout.getLineStart(line), lineEnd = layout.getLineEnd(line);
					// Finds the first character whose prefix width passes the tap x. A tap past
					// the end of the line leaves textIndex at 0, which means the line start.
					for (int i = lineStart; i < lineEnd; i++) {
						String subText = paraText.substring(lineStart, i + 1);
						float len = holder.text.getPaint().measureText(subText);
						if (len > eventX - holder.text.getPaddingLeft()) {
							textIndex = i - lineStart;
							break;
						}
					}
					int index = textIndex + lineStart;
					SentenceSplitter sp = new SentenceSplitter();
					sp.setText(paraText);
					while (sp.hasNext()) {
						sp.next();
						// The end is inclusive, so an index on a shared boundary goes to the
						// earlier sentence.
						if (index >= sp.getStart() && index <= sp.getEnd()) {
							index = sp.getStart();
							break;
						}
					}
					if (adapter.chapterView.listener != null) adapter.chapterView.listener.onPositionSelected(index + item.startOffset);
				}
				break;
		}
		// Never consumes the event, so other touch handling still receives it.
		return false;
	}
}
