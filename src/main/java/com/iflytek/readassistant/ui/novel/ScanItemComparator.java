/*
 * Orders scanned DocItems for the scan list by file extension, then by whether the title contains
 * "log", then by modification time with the newest first.
 */
package com.iflytek.readassistant.ui.novel;

import com.iflytek.readassistant.base.cache.CommonUtils;

import java.util.Comparator;

final class ScanItemComparator implements Comparator {
    final ScanResultListener listener;

    ScanItemComparator(ScanResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        DocItem item1 = (DocItem) o1;
        DocItem item2 = (DocItem) o2;
        String extension1 = CommonUtils.getFileExtension(item1.path);
        String extension2 = CommonUtils.getFileExtension(item2.path);
        // Applies only when both extensions are present and differ. The first item goes ahead only
        // if its extension equals ".epub", so x.epub against y.txt gives -1 and y.txt against
        // x.epub gives 1.
        if (!CommonUtils.isCharSequenceEmpty(extension1) && !CommonUtils.isCharSequenceEmpty(extension2) && !extension1.equalsIgnoreCase(extension2)) {
            if (extension1.equals(".epub")) {
                return -1;
            } else {
                return 1;
            }
        }
        if (!CommonUtils.isCharSequenceEmpty(item1.title) && !CommonUtils.isCharSequenceEmpty(item2.title)) {
            if (item1.title.contains("log") && !item2.title.contains("log")) {
                return 1;
            }
            if (!item1.title.contains("log") && item2.title.contains("log")) {
                return -1;
            }
        }
        // The arguments are reversed so larger timestamps sort first: 200 against 100 gives -1.
        return Long.compare(item2.timestamp, item1.timestamp);
    }
}
