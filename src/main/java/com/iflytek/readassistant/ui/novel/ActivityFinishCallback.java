/*
 * Completion callback that finishes the activity hosting the explorer fragment when an import
 * completes, and does nothing if the fragment has no activity.
 */
package com.iflytek.readassistant.ui.novel;

import android.app.Activity;

final class ActivityFinishCallback implements CompletionCallback {
    final AddButtonClickListener addListener;

    ActivityFinishCallback(AddButtonClickListener owner)
    {
        addListener = owner;
    }
    @Override
    public final void onComplete()
    {
        Activity activity = this.addListener.explorer.getActivity();
        if (activity != null)
            activity.finish();
    }
}
