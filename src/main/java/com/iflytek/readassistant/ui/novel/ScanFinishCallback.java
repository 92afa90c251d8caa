/*
 * Finishes the fragment's activity when saving the chosen files completes. It does nothing when
 * getActivity returns null because the fragment is detached.
 */
package com.iflytek.readassistant.ui.novel;

import android.app.Activity;

final class ScanFinishCallback implements CompletionCallback {
    final LocalDocScanFragment fragment;

    ScanFinishCallback(LocalDocScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
