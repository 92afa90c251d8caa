/*
 * Worker-thread job that unpacks a downloaded resource archive into its own folder and copies the
 * first entry into the offline resource directory. It first checks that each entry, once resolved,
 * stays under the archive's folder, and that the first entry stays under the resource directory;
 * any failed check, like an empty or unreadable listing, posts a failure with code -2. Both
 * success and failure reach the task callback through the main handler.
 */
package com.iflytek.readassistant.ui.offline.install;

import com.iflytek.common.lib.task.TaskCallback;
import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.common.lib.utils.file.ZipUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.ui.offline.data.OfflinePaths;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;

/**
 * 解压任务
 */
final class UnzipTask implements Runnable {

    final InstallCallback installCallback;

    final String zipPath;

    final TaskCallback taskCallback;

    UnzipTask(
            InstallCallback installCallback, String zipPath, TaskCallback taskCallback) {
        this.installCallback = installCallback;
        this.zipPath = zipPath;
        this.taskCallback = taskCallback;
    }

    @Override
    public final void run() {
        // 解压缩任务放到工作线程
        final List<ZipEntry> entries = ZipUtils.listEntries(zipPath);
        // An empty or missing entry list fails before anything is written.
        if (CommonUtils.isCollectionEmpty(entries)) {
            MainHandler.getMainHandler()
                    .post(new InstallFailTask(installCallback, taskCallback, "-2"));
            return;
        }
        // Only the first listed entry is copied to the resource directory; the other entries stay
        // unpacked beside the archive.
        ZipEntry entry = entries.get(0);
        String parentPath = CommonUtils.getParentPath(zipPath);
        String resourceDir = OfflinePaths.getResourceDir();
        // A null entry also fails the whole install, so no file is unpacked unless every entry
        // passes.
        for (ZipEntry item : entries) {
            if (item == null
                    || !isInside(parentPath, parentPath + File.separator + item.getName())) {
                MainHandler.getMainHandler()
                        .post(new InstallFailTask(installCallback, taskCallback, "-2"));
                return;
            }
        }
        // The resource directory is joined without a separator here, the same way the copy target
        // is built below, so the check covers the exact destination path.
        if (!isInside(resourceDir, resourceDir + entry.getName())) {
            MainHandler.getMainHandler()
                    .post(new InstallFailTask(installCallback, taskCallback, "-2"));
            return;
        }
        ZipUtils.unzip(zipPath, parentPath);
        // 将解压出的第一个文件复制到资源目录
        FileCacheUtils.copyFile(parentPath + File.separator
                + entry.getName(), OfflinePaths.getResourceDir() + entry.getName(), false);
        MainHandler.getMainHandler().post(new InstallSuccessTask(installCallback, taskCallback));
    }

    private static boolean isInside(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Adding the separator keeps a sibling such as /data/res2 from passing as inside
            // /data/res, while the base itself still counts as inside.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside.
            return false;
        }
    }
}
