/*
 * Holds a deferred media-scan request for one saved file, made from the directory and name that
 * GlideSaveTarget wrote and the context of that target.
 */
package com.iflytek.readassistant.ui.thumb;

final class MediaScanRunnable implements Runnable {

    // 包裹
    final GlideSaveTarget target;
    // 参数
    final String filePath;
    final String fileName;

    MediaScanRunnable(GlideSaveTarget target, String filePath, String fileName) {
        this.target = target;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        ThumbFileUtils.scanMedia(target.context, filePath, fileName);
    }
}
