/*
 * Callback for a chapter resolve owned by a FileDocumentHandler. Whatever the outcome, it first
 * dismisses and clears the owner's progress dialog. Unless the owner was cancelled in the
 * meantime, it then plays the resolved document on success and notifies the completion callback in
 * both cases.
 */
package com.iflytek.readassistant.ui.novel;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.book.source.ActionCallback;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.ui.document.handler.PlayMode;

/**
 * 章节解析监听
 */
 final class ChapterResolveListener implements
		ActionCallback
{
	final FileDocumentHandler owner;
	private NovelItem document;
	private PlayMode playMode;
	private boolean playAfterResolve;
	private boolean forceRefresh;

	private CompletionCallback completionCallback;

	public ChapterResolveListener(FileDocumentHandler owner,
								  NovelItem document,
								  PlayMode playMode,
			CompletionCallback completionCallback) {
		this.owner = owner;
		this.document = document;
		this.playMode = playMode;
		// Every resolve made through this listener plays once resolved and never forces a refresh,
		// and the constructor offers no way to change either.
		this.playAfterResolve = true;
		this.forceRefresh = false;
		this.completionCallback = completionCallback;
	}

	@Override
	public void onStart() {
		// do nothing
	}

	@Override
	public void onSuccess() {
		if (null != owner.dialog) {
			owner.dialog.dismiss();
			owner.dialog = null;
		}

		// A cancelled request only logs, so neither playback nor the completion callback happens.
		if (owner.cancelled) {
			Logger.d("FileDocumentHandler", "onChapterResolved()|"
					+ " is canceled");
		} else {
			FileDocumentHandler.playDocument(owner, document, playMode,
					playAfterResolve, forceRefresh);

			FileDocumentHandler.notifyCallback(completionCallback);
		}
	}

	@Override
	public void onFailure() {
		if (null != owner.dialog) {
			owner.dialog.dismiss();
			owner.dialog = null;
		}

		if (owner.cancelled) {
			Logger.d("FileDocumentHandler", "onChapterResolved()|"
					+ " is canceled");
		} else {
			// On failure nothing plays, but the completion callback still runs.
			FileDocumentHandler.notifyCallback(completionCallback);
		}
	}
}
