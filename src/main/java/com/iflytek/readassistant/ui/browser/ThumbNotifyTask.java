/*
 * Runnable that, when run, hands the stored directory and file name to ThumbFileUtils.scanMedia.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.ui.thumb.ThumbFileUtils;

final class ThumbNotifyTask implements Runnable {
    final PictureSaveTarget parent;
    final String thumbDir;
    final String fileName;

    ThumbNotifyTask(PictureSaveTarget parent, String thumbDir, String fileName) {
        this.parent = parent;
        this.thumbDir = thumbDir;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        // The context comes from the JS interface reached through the parent's own parent.
        ThumbFileUtils.scanMedia(parent.parent.jsInterface.mContext, thumbDir, fileName);
    }
}
