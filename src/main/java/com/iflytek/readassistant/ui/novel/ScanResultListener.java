/*
 * Receives each file found by TxtFileScanner, adds a DocItem for it to the fragment's list,
 * re-sorts the list, and posts progress to the fragment's handler.
 */
package com.iflytek.readassistant.ui.novel;

import com.iflytek.readassistant.business.chapter2.FileScanListener;
import com.iflytek.readassistant.business.chapter2.TxtFileScanner;
import com.iflytek.readassistant.business.book.model.BookMeta;

import java.util.Collections;

final class ScanResultListener implements FileScanListener {
    final LocalDocScanFragment fragment;

    ScanResultListener(LocalDocScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFileScanned(BookMeta meta, int total, int appeared, int order) {
        if (meta != null && fragment.items != null) {
            DocItem newItem = new DocItem(fragment, (byte) 0);
            newItem.title = meta.getTitle();
            newItem.path = meta.getAuthor();
            TxtFileScanner scanner = TxtFileScanner.getInstance();
            fragment.getContext();
            // isHint marks files the scanner reports as cached, and readSelectedFiles skips them.
            newItem.isHint = scanner.isCached(newItem.path);
            newItem.timestamp = meta.getLastModified();

            // Locked because readSelectedFiles iterates the same list under this lock.
            synchronized (fragment.items) {
                fragment.items.add(newItem);
                Collections.sort(fragment.items, new ScanItemComparator(this));

                TxtFileScanner scanner2 = TxtFileScanner.getInstance();
                fragment.getContext();
                scanner2.refreshCachedIds();

                // Message 2 is sent while the list holds at most 10 items, or when the item at
                // index 10 is older than the new one. For example, with 15 items and index 10 at
                // time 50, a new file at time 80 triggers it.
                if (fragment.items.size() <= 10 || fragment.items.get(10).timestamp < newItem.timestamp) {
                    LocalDocScanFragment.sendScanMessage(fragment, 2, total, appeared, order);
                }
            }
        }

        // Message 1 is sent for every callback, even when meta is null.
        LocalDocScanFragment.sendScanMessage(fragment, 1, total, appeared, order);
    }
}
