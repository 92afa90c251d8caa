/*
 * Forwards every event from the watched folder to the owning AnrCrashHandler, which does all
 * filtering; events arrive on the observer's own thread.
 */
package com.iflytek.crashcollect.anr;

import android.os.FileObserver;

/**
 * Anr 监听接口，一旦有文件写入，即回调  {@link #onEvent(int, String)}
 * **/
class AnrFileObserver extends FileObserver {

    final AnrCrashHandler owner;

    AnrFileObserver(AnrCrashHandler owner, final String path, final int mask) {
        super(path, mask);
        this.owner = owner;
    }

    @Override
    public void onEvent(int event, String path) {
        owner.handleTraceFileEvent(event, path);
    }
}
