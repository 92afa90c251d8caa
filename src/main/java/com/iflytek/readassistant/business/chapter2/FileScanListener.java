/*
 * Receives progress from TxtFileScanner after each processed file; the item is null when that file
 * is not reported as a book.
 */
package com.iflytek.readassistant.business.chapter2;

import com.iflytek.readassistant.business.book.model.BookMeta;

public interface FileScanListener {
    /**
     * 扫描文本文件回调。传递扫描到的txt文档信息，当前扫描到的文件总数、txt文件数、其他格式文件数
     */
    void onFileScanned(BookMeta item,
                       int scannedFileCount,
                       int scannedTxtCount,
                       int scannedOtherFileCount);
}
