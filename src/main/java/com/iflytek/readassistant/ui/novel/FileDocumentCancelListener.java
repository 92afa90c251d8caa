/*
 * When the chapter wait dialog is cancelled, sets the handler's cancelled flag and then fires the
 * completion callback, which notifyCallback skips when the callback is null.
 */
package com.iflytek.readassistant.ui.novel;

import android.content.DialogInterface;

import com.iflytek.readassistant.business.data.content.NovelItem;

final class FileDocumentCancelListener implements DialogInterface.OnCancelListener {
	final FileDocumentHandler handler;
	final CompletionCallback callback;
	final NovelItem document;

	FileDocumentCancelListener(FileDocumentHandler fileDocumentHandler, CompletionCallback completionCallback, NovelItem bookDocument) {
		handler = fileDocumentHandler;
		callback = completionCallback;
		document = bookDocument;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		// cancelled is volatile in FileDocumentHandler, so other threads reading it see this
		// write.
		handler.cancelled = true;
		FileDocumentHandler.notifyCallback(callback);
	}
}
