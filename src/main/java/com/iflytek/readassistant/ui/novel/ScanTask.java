/*
 * Started on TaskExecutor from bindContentView. It points the scanner at the fragment's listener
 * and scans from the external storage root. Once scanFiles returns, it posts ScanUpdateTask to the
 * UI thread, provided the fragment is still attached.
 */
package com.iflytek.readassistant.ui.novel;

import android.os.Environment;

import com.iflytek.readassistant.business.chapter2.TxtFileScanner;

import java.io.File;

final class ScanTask implements Runnable {
    final LocalDocScanFragment fragment;

    ScanTask(LocalDocScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TxtFileScanner scanner = TxtFileScanner.getInstance();
        scanner.setListener(fragment.scanListener);
        scanner.scanFiles(new File(Environment.getExternalStorageDirectory().getPath()));
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ScanUpdateTask(this));
        }
    }
}
