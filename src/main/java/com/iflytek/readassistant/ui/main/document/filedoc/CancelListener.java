/*
 * Sets the adapter's canceled flag when the chapter wait dialog is cancelled, so
 * ChapterResolveCallback ignores the result that arrives later.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    final FileDocAdapter owner;

    CancelListener(FileDocAdapter fileDocAdapter) {
        owner = fileDocAdapter;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        owner.canceled = true;
    }
}
