/*
 * Runs the dump manager's compression in the background, then marks the manager as initialised.
 */
package com.iflytek.crashcollect.dump;

/**
 * 在后台压缩dump文件，完成后标记初始化完成
 */
final class CompressRunnable implements Runnable {
    final DumpDataManagerImpl manager;

    CompressRunnable(DumpDataManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            manager.checkAndCompressDumpImpl();
        } finally {
            // Set in finally, so the manager counts as initialised even if compression throws.
            manager.inited = true;
        }
    }
}
