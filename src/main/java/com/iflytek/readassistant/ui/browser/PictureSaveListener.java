/*
 * Glide request listener for the picture-save flow: it reports a failed load with a toast and only
 * logs a successful one.
 */
package com.iflytek.readassistant.ui.browser;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;

final class PictureSaveListener implements RequestListener {
    /**
     * Gives access to the script interface's context for the toast.
     */
    final PictureSaveTask parent;

    PictureSaveListener(PictureSaveTask parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        Logger.error("CommonUtilsJsInterface", "onException()| save pic failed", e);
        UiUtils.showToast(this.parent.jsInterface.mContext, "保存失败");
        // Returning false lets Glide continue its own failure handling on the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache,
            boolean isFirstResource) {
        Logger.debug("CommonUtilsJsInterface", "onResourceReady()| save pic success");
        // Returning false matters: Glide then calls PictureSaveTarget.onResourceReady, which does
        // the actual saving.
        return false;
    }
}
