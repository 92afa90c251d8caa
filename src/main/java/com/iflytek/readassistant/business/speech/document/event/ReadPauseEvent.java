/*
 * Unlike most read events, this one carries mutable state: a paused flag, false until set, and a
 * text, null until set. Both are filled in after construction, and toString leaves both out.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 听记暂停事件
 */
public final class ReadPauseEvent extends EventBaseParam {
	private boolean paused;
	private String text;

	public ReadPauseEvent() {
		super(null, null);
	}

	public boolean getPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return "ReadPauseEvent{}";
	}
}
