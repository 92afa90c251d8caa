/*
 * Handler on a given looper that applies scan progress to LocalDocScanFragment's views: message 1
 * updates the counters and message 2 reloads the result list.
 */
package com.iflytek.readassistant.ui.novel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.common.core.util.Logger;

final class ScanHandler extends Handler {
    final LocalDocScanFragment fragment;

    public ScanHandler(LocalDocScanFragment localDocScanFragment, Looper looper) {
        super(looper);
        fragment = localDocScanFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;

            // obj holds the boxed total file count, arg1 the TXT count and arg2 the EPUB count.
            // For example, 12, 3 and 1 show 12 scanned files and TXT(3) EPUB(1).
            case 1:
                int fileCount = (int) message.obj;
                int txtCount = message.arg1;
                int epubCount = message.arg2;
                fragment.scanFileNumText.setText((new StringBuilder("已扫描")).append(fileCount).append("个文件...").toString());
                fragment.scanResultNumText.setText(
                        (new StringBuilder("发现：TXT(")).append(txtCount).append(") EPUB(").append(epubCount).append(")").toString());
                break;

            case 2:
                if (fragment.items != null && !fragment.items.isEmpty()) {
                    Logger.d("LocalDocumentScanFragment", "refresh RecyclerView");
                    // Setting the adapter again makes the list rebuild from items; a null or empty
                    // items list leaves the list untouched.
                    fragment.listView.removeAllViews();
                    fragment.listView.setAdapter(fragment.adapter);
                    return;
                }
                break;
        }
    }
}
