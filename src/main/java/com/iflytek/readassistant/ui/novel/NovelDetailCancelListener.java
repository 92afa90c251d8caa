package com.iflytek.readassistant.ui.novel;

import android.content.DialogInterface;

final class NovelDetailCancelListener implements DialogInterface.OnCancelListener {
    final NovelDetailActivity activity;

    NovelDetailCancelListener(NovelDetailActivity novelDetailActivity) {
        activity = novelDetailActivity;
    }

    /**
     * Cancelling the wait dialog hands off to the activity's markFetchingChapters, so the pending result is dropped.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        NovelDetailActivity.markFetchingChapters(activity);
    }
}
