/*
 * When the chapter loading dialog is cancelled, sets the adapter's shared cancelled flag so
 * ChapterResolveCallback drops the result that arrives later.
 */
package com.iflytek.readassistant.ui.search.result.novel;

import android.content.DialogInterface;

final class ChapterLoadCancelListener implements DialogInterface.OnCancelListener {
    ChapterLoadCancelListener(LocalNovelSearchAdapter adapt) {
        adapter = adapt;
    }

    final LocalNovelSearchAdapter adapter;

    @Override
    public final void onCancel(DialogInterface dialog) {
        adapter.cancelled = true;
    }
}
