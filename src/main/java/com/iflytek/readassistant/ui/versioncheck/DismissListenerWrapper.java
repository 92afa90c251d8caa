/*
 * Forwards a dialog's dismiss event to a replaceable listener and does nothing while none is set.
 * AutoVersionCheckDialog installs it once and swaps the inner listener.
 */
package com.iflytek.readassistant.ui.versioncheck;

import android.app.Dialog;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

final class DismissListenerWrapper implements DialogInterface.OnDismissListener {
    private WeakReference<Dialog> dialogRef;
    DialogInterface.OnDismissListener listener;

    public DismissListenerWrapper(Dialog dialog) {
        dialogRef = new WeakReference<Dialog>(dialog);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
