/*
 * Walks a directory tree, collecting files that ContentExtractorFactory supports as BookMeta
 * entries and reporting running counts to a FileScanListener after each file. scanFiles resets the
 * counters and the cancel flag, then drains a queue of directories and hands each plain file to
 * processFile. processFile decides whether the file counts as a txt book, another format, or
 * neither. A separate map of stored novels' file paths, built by refreshCachedIds, answers
 * isCached.
 */
package com.iflytek.readassistant.business.chapter2;

import android.content.Context;

import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.chapter.NovelListController;
import com.iflytek.readassistant.business.content.extractor.ContentExtractorFactory;
import com.iflytek.readassistant.business.book.model.BookMeta;
import com.iflytek.readassistant.business.data.content.NovelItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TxtFileScanner {

    public static TxtFileScanner getInstance() {
        return TxtFileScannerHolder.INSTANCE;
    }

    private Context context = ReadAssistantApp.getAppContext();

    private int txtCount;// counted txt files

    private int otherCount;// counted files of other formats

    private int fileCount;// total scanned files

    private boolean cancelled;

    private FileScanListener listener;

    private HashMap<String, String> cachedDocIds;

    private final String cacheDir;

    TxtFileScanner() {
        // The cached_txt folder under the app cache directory is created if absent, and
        // getCacheDir returns its path.
        cacheDir = FileCacheUtils.getCacheDir(context).getPath() + File.separator + "cached_txt";

        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public final List<BookMeta> scanFiles(File file) {
        txtCount = 0;
        otherCount = 0;
        fileCount = 0;
        cancelled = false;
        ArrayList<BookMeta> txtMetaList = new ArrayList<>();

        // Directories are appended and taken from the front, so the tree is walked breadth first;
        // a plain file given as the start is processed directly.
        LinkedList<File> stack = new LinkedList<>();
        stack.add(file);

        while (!stack.isEmpty()) {
            File target = stack.removeFirst();

            if (target.isDirectory()) {
                File[] files = target.listFiles();
                // Cancellation is checked after listing each directory and before each entry, so a
                // scan stops inside the directory it is reading and returns what it has gathered.
                if (cancelled) {
                    break;
                }

                if (files != null) {
                    for (File sub : files) {
                        if (cancelled) {
                            break;
                        }
                        if (sub.isDirectory()) {
                            stack.add(sub);
                        } else {
                            processFile(sub, txtMetaList);
                        }
                    }
                }
            } else {
                processFile(target, txtMetaList);
            }
        }
        return txtMetaList;
    }

    private void processFile(File file, List<BookMeta> txtMetaList) {
        String path = file.getPath();
        // Every file counts toward fileCount, supported or not.
        fileCount++;

        if (ContentExtractorFactory.isSupported(path)) {
            String sub = path.substring(path.lastIndexOf("/") + 1);
            sub = sub.substring(0, sub.lastIndexOf("."));

            BookMeta txtItem = new BookMeta();
            txtItem.setAuthor(path);
            txtItem.setTitle(sub);
            // The BookMeta carries the full path in author, the name without extension in title,
            // and the length in bytes in lastModified. It is added to the result before the txt
            // filter, so uncounted small txt files are still returned.
            txtItem.setLastModified(file.length());

            // 先加进列表
            txtMetaList.add(txtItem);

            String suffix = path.substring(path.lastIndexOf(".") + 1);

            if ((suffix != null && suffix.equalsIgnoreCase("txt"))) {

                // A txt file counts only if its path contains a character from U+4E00 to U+9FBF or
                // it is at least 51200 bytes. For example, a 20 KB txt under an all-ASCII path is
                // returned, but it is reported with a null item and does not raise txtCount.
                Pattern patternCn = Pattern.compile("[\\u4E00-\\u9FBF]");
                Matcher matcherCn = patternCn.matcher(path);
                // 路径不含中文且小于50k的txt文件不计入
                if (!matcherCn.find() && file.length() < 50 * 1024) {
                    if (listener != null) {
                        listener.onFileScanned(null, fileCount, txtCount, otherCount);
                    }
                    return;
                }
                txtCount++;
            } else {
                otherCount++;
            }

            if (listener != null) {
                listener.onFileScanned(txtItem, fileCount, txtCount, otherCount);
            }
        } else {
            if (listener != null) {
                listener.onFileScanned(null, fileCount, txtCount, otherCount);
            }
        }
    }

    public final void setListener(FileScanListener listener) {
        this.listener = listener;
    }

    public final void cancel() {
        cancelled = true;
    }

    public final void refreshCachedIds() {
        List<NovelItem> list =
                        NovelListController.getInstance().getAllNovels();
        if (cachedDocIds == null) {
            cachedDocIds = new HashMap<>();
        } else {
            cachedDocIds.clear();
        }
        if (list != null) {
            for (NovelItem NovelItem : list) {
                if (NovelItem != null) {
                    cachedDocIds.put(NovelItem.getFilePath(),
                                    "");
                }
            }
        }
    }

    public final boolean isCached(String docId) {
        if (cachedDocIds == null) {
            refreshCachedIds();
        }
        // Keys are stored novels' file paths and values are placeholders, so a hit means the given
        // string equals such a path. The map stays a snapshot until refreshCachedIds runs again.
        return cachedDocIds.get(docId) != null;
    }

    public final String getCacheDir() {
        return cacheDir;
    }

    public final void clearListener() {
        if (listener != null) {
            listener = null;
        }
    }
}
