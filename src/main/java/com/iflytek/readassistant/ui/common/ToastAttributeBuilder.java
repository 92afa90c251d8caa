/*
 * Wraps one reusable short Toast whose text can be changed and shown from any thread. Once destroy
 * is called, every call does nothing.
 */
package com.iflytek.readassistant.ui.common;

import android.content.Context;
import android.widget.Toast;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.MainHandler;

public final class ToastAttributeBuilder {
    boolean destroyed = false;
    Toast toast;

    public ToastAttributeBuilder(Context context) {
        // Duration 0 is Toast.LENGTH_SHORT, and the text starts empty.
        this.toast = Toast.makeText(context, "", 0);
    }

    public final ToastAttributeBuilder setText(CharSequence str) {
        if (this.destroyed) {
            // Once destroyed, the setters return null instead of this, so no call may be chained
            // after them.
            return null;
        }
        Logger.debug("ToastAttributeBuilder", "setText()| text= " + str);
        this.toast.setText(str);
        return this;
    }

    public final ToastAttributeBuilder setText(int id) {
        if (this.destroyed) {
            return null;
        }
        this.toast.setText(id);
        return this;
    }

    public final void show() {
        if (!this.destroyed) {
            Logger.debug("ToastAttributeBuilder", "show()");
            // Posting to the main handler lets callers on any thread show the toast.
            MainHandler.getMainHandler().post(new ToastShowRunnable(this));
        }
    }

    public final void destroy() {
        Logger.debug("ToastAttributeBuilder", "destroy()");
        this.destroyed = true;
        this.toast = null;
    }
}
