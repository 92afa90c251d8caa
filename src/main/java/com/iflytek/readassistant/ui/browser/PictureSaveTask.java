/*
 * Loads an image URL with Glide and hands the result to PictureSaveTarget, which saves it, while
 * PictureSaveListener reports failures. The listener and the target both keep this task to reach
 * the script interface's context.
 */
package com.iflytek.readassistant.ui.browser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;

final class PictureSaveTask implements Runnable {
    final CommonUtilsJsInterface jsInterface;
    final String imageUrl;

    PictureSaveTask(CommonUtilsJsInterface jsInterface, String imageUrl) {
        this.jsInterface = jsInterface;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {
        RequestManagerWrapper.wrap(Glide.with(jsInterface.mContext))
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new PictureSaveListener(this))
                .into(new PictureSaveTarget(this));
    }
}
