/*
 * Routes clicks for the scan fragment. The add button part starts reading the checked files, and
 * the pause button cancels the running scan.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

import com.iflytek.readassistant.business.chapter2.TxtFileScanner;
import com.iflytek.readassistant.lazyreader.R;

final class LocalDocClickListener implements View.OnClickListener {
    final LocalDocScanFragment fragment;

    LocalDocClickListener(LocalDocScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.add_btn_part:
                LocalDocScanFragment.readSelectedFiles(fragment);
                break;

            case R.id.scan_pause_btn:
                TxtFileScanner.getInstance().cancel();
                break;
            // The scan state part also uses this listener, but its id falls here and nothing
            // happens.
            default:
                break;
        }
    }
}
