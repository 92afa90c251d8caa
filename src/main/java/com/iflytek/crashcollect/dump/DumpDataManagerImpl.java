/*
 * Keeps crash-dump records in memory and mirrors them as a JSON array in the app-private file
 * dump_file_cache.dat. The constructor loads that file and drops records whose dump is older than
 * 14 days or whose file is gone. It then either marks the manager ready or starts a thread to zip
 * dumps whose path does not end in .zip. save and delete change the list and rewrite the whole
 * file each time, and getDumpEntities hands out the list only once inited is true. save, delete
 * and the compression step are synchronized on the instance and share the one entities list.
 */
package com.iflytek.crashcollect.dump;

import android.content.Context;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.FileUtils;
import com.iflytek.crashcollect.util.collection.CollectionUtil;
import com.iflytek.crashcollect.util.file.FileUtil;
import com.iflytek.crashcollect.util.compress.ZipUtil;
import com.iflytek.crashcollect.util.string.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * Java异常文件管理器接口实现，进行异常文件信息的增删改查等操作。
 *
 */

public class DumpDataManagerImpl
        implements DumpCollector {

    private Context context;
    /**
     * Read by getDumpEntities without taking the lock, hence volatile; init sets it false and
     * checkAndCompressDump sets it true when nothing needs zipping.
     */
    volatile boolean  inited = false;
    /**
     * The only in-memory copy of the records; each write to dump_file_cache.dat serializes this
     * whole list.
     */
    private List<DumpEntity> entities;

    public DumpDataManagerImpl(Context context) {
        this.context = context;
        this.init();
    }

    /**
     * 初始化时加载保存的异常文件信息到内存，同时清除过期的文件并压缩未压缩的文件
     */
    private void init() {
        // Order matters here: records are loaded first, expired or missing ones are removed, and
        // only the survivors are considered for compression, so old dumps are deleted rather than
        // zipped.
        inited = false;
        entities = new ArrayList<DumpEntity>();
        // 初始化时加载保存的数据到内存中
        List<DumpEntity> list = readDumpEntities();
        // readDumpEntities returns null when the file is absent or empty, in which case the list
        // simply starts empty.
        if (!CollectionUtil.isEmpty(list)) {
            entities.addAll(list);
        }
        // 清除过期的异常文件
        clearOutOfDated();
        checkAndCompressDump();

    }

    @Override
    public synchronized void save(CrashInfo crashInfo, String filename) {
        // A null crash or an empty filename is ignored without error.
        if (null != crashInfo && !StringUtils.isEmpty(filename)) {
            Logging.d("DumpDataManagerImpl",
                    "save | crashId = " + crashInfo.id
                            + ", filename = " + filename);
            // id keeps its default 0, and createtime takes the crash's time string, which
            // clearOutOfDated later parses with the yyyy-MM-dd HH:mm:ss.SSS pattern.
            DumpEntity entity = new DumpEntity();
            entity.crashid = crashInfo.id;
            entity.filepath = filename;
            entity.createtime = crashInfo.crashTime;
            entities.add(entity);
            // Rewrites the full list, not just the new record.
            saveDumpEntities(context, entities);
        }
    }

    /**
     * 从持久化文件读取异常文件信息
     * @return Dump文件记录
     */
    private List<DumpEntity> readDumpEntities() {
        List<DumpEntity> list = null;
        String path = getDumpFilePath(context);
        String str = FileUtils.readFileContent(path);
        // Returns null when there is no content; if parsing throws midway, the entries added
        // before the error are still returned.
        if (!StringUtils.isEmpty(str)) {
            list = new ArrayList<DumpEntity>();
            try {
                JSONArray array = new JSONArray(str);
                for (int i = 0; i < array.length(); i++) {
                    // optJSONObject yields null for an element that is not an object, and fronJson
                    // returns null for that, so such elements are skipped.
                    DumpEntity entity
                            = DumpEntity.fronJson(array.optJSONObject(i));
                    if (null != entity) {
                        list.add(entity);
                    }
                }
            } catch (Exception ex) {
                Logging.d("DumpDataManagerImpl",
                        "readDumpEntities | error", ex);
            }
        }
        return list;
    }

    /**
     * 保存异常文件信息到持久化文件
     * @param context 上下文参数
     * @param list Java异常文件信息列表
     */
    private void saveDumpEntities(Context context, List<DumpEntity> list) {
        // 如果为空，则清理持久化文件
        File file = context.getFileStreamPath("dump_file_cache.dat");
        // An empty list deletes the cache file instead of writing an empty array, so the next load
        // finds no content.
        if (CollectionUtil.isEmpty(list)) {
            Logging.d("DumpDataManagerImpl",
                    "saveDumpEntities | list is empty, delete dump file");
            FileUtil.deleteFile(file);
        } else {
            JSONArray array = new JSONArray();
            for (DumpEntity entity : list) {
                array.put(entity.toJSONObject());
            }
            String str = array.toString();

            FileOutputStream outputStream = null;
            try {
                // MODE_PRIVATE replaces any previous content, so the file holds exactly the
                // current list.
                outputStream = context.openFileOutput(
                        "dump_file_cache.dat", Context.MODE_PRIVATE);
                FileUtil.writeString(outputStream, str);
                Logging.v("DumpDataManagerImpl",
                        "saveRunData | finished");
            } catch (Exception ex) {
                Logging.e("DumpDataManagerImpl",
                        "readData | close inputstream error", ex);
            } finally {
                FileUtil.closeQuietly(outputStream);
            }
        }
    }

    private String getDumpFilePath(Context context) {
        return context.getFileStreamPath("dump_file_cache.dat")
                .getAbsolutePath();
    }

    @Override
    public synchronized void delete(List<DumpEntity> deleteList) {
        Logging.d("DumpDataManagerImpl", "delete");
        // Each dump file is deleted by path whether or not that succeeds. List.remove relies on
        // DumpEntity.equals, so a record leaves the list only if its id, filepath, crashid and
        // createtime all match a stored one.
        if (null != context && !CollectionUtil.isEmpty(deleteList)) {
            for (DumpEntity entity : deleteList) {
                String filename = entity.filepath;
                // 删除异常文件，忽略其结果
                FileUtil.deleteFile(filename);
                entities.remove(entity);
                Logging.v("DumpDataManagerImpl",
                        "delete | filename = " + filename);
            }
            saveDumpEntities(context, entities);
        }
    }

    private synchronized void  clearOutOfDated() {
        Logging.v("DumpDataManagerImpl", "clearOutOfDated");
        // 判断是否有异常文件需要删除
        File file = context.getFileStreamPath("dump_file_cache.dat");
        // The whole pass is skipped when the cache file does not exist, even if entities is not
        // empty.
        if (!file.exists()) {
            Logging.v("DumpDataManagerImpl",
                    "clearOutOfDated | dump file not existed!");

        } else if (CollectionUtil.isEmpty(entities)){
            Logging.v("DumpDataManagerImpl",
                    "clearOutOfDated | dump data not existed!");

        } else {
            Iterator<DumpEntity> iterator = entities.iterator();
            long current = System.currentTimeMillis();
            boolean flag = false;
            while ( iterator.hasNext() ) {
                DumpEntity entity = iterator.next();
                // The age test below uses parseTime, which returns 0 for an unparsable time. Such
                // a record always counts as older than 1209600000 ms (14 × 24 × 3600 × 1000, i.e.
                // 14 days), so its file is deleted.
                String createTime = entity.createtime;
                String filepath = entity.filepath;
                // 超过14天视为过期
                if (current - parseTime(createTime)
                        > 1209600000L) {
                    // 文件过期，清除
                    FileUtil.deleteFile(filepath);
                    // Removing through the iterator is what allows the list to shrink during this
                    // loop.
                    iterator.remove();
                    Logging.v("DumpDataManagerImpl",
                            "clearOutOfDated | delete " + filepath);
                    flag = true;
                } else {
                    // 文件不存在，清除记录
                    file = new File(filepath);
                    // Only records younger than 14 days reach this check; a record whose file is
                    // gone is dropped from the list.
                    if (!file.exists()) {
                        iterator.remove();
                        Logging.v("DumpDataManagerImpl",
                                "clearOutOfDated | " + filepath
                                        + " is not existed!");
                        flag = true;
                    }
                }
            }
            // The file is rewritten only when at least one record was removed.
            if (flag) {
                // 有过期的文件需要清理，更新持久化文件
                saveDumpEntities(context, entities);
            }
        }
    }

    /**
     * 压缩异常文件，若全部已压缩则直接标记初始化完成
     */
    private void checkAndCompressDump() {
        // When every path already ends in .zip, or the list is empty, the manager is marked ready
        // at once.
        if (!hasUnzippedFile()) {
            Logging.v("DumpDataManagerImpl",
                    "checkAndCompressDump | All file has zipped");
            inited = true;
            return;
        }
        // Otherwise this instance is handed to a CompressRunnable on a new thread, and inited
        // stays false here, so getDumpEntities keeps returning null.
        new Thread(new CompressRunnable(this)).start();
    }


    /**
     * Package-private and synchronized, so it cannot run at the same time as save, delete or
     * clearOutOfDated on this instance.
     */
    final synchronized void checkAndCompressDumpImpl() {
        boolean flag = false;
        for (DumpEntity entity : entities) {
            String filepath = entity.filepath;
            boolean isZip = isZipped(filepath);
            if (isZip) {
                continue;
            }

            try {
                Logging.d("DumpDataManagerImpl",
                        "checkAndCompressDumpImpl | zip start");
                // 压缩文件
                File zipFile = ZipUtil.zipFile(filepath);
                Logging.d("DumpDataManagerImpl",
                        "checkAndCompressDumpImpl | zip finished");
                String zipPath = zipFile.getAbsolutePath();
                // The record is updated in place, so any caller already holding the list sees the
                // new .zip path.
                entity.filepath = zipPath;
                // 删除压缩之前的文件
                FileUtil.deleteFile(filepath);
                Logging.d("DumpDataManagerImpl",
                        "checkAndCompressDumpImpl | delete uncompress dump file!");
                flag = true;
            } catch (Throwable ex) {
                Logging.e("DumpDataManagerImpl",
                        "checkAndCompressDumpImpl | compress file error",
                        ex);
            }
        }
        // The cache is rewritten only if at least one path changed.
        if (flag) {
            // 更新异常文件信息
            saveDumpEntities(context, entities);
        }
    }

    private boolean isZipped(String filepath) {
        // A null path counts as not zipped.
        return null != filepath && filepath.endsWith(".zip");
    }

    /**
     * 判断是是否有未压缩的异常文件
     * @return true:有,false:无
     */
    private synchronized boolean hasUnzippedFile() {
        // Returns true at the first path not ending in .zip; an empty list gives false.
        if (!CollectionUtil.isEmpty(entities)) {
            Iterator<DumpEntity> iterator = entities.iterator();
            boolean flag = false;
            while (iterator.hasNext()) {
                DumpEntity entity = iterator.next();
                String filepath = entity.filepath;
                if (!isZipped(filepath)) {
                    flag = true;
                } else {
                    flag = false;
                }
                if (flag) {
                    break;
                }
            }
            return flag;
        }
        return false;
    }


    @Override
    public List<DumpEntity> getDumpEntities() {
        List<DumpEntity> list = null;
        if (inited) {
            Logging.d("DumpDataManagerImpl",
                    "getDumpEntities | inited = true");
            // Returns the entities object itself, not a copy, so later save, delete or compression
            // changes show up in it.
            list = entities;
        } else {
            Logging.d("DumpDataManagerImpl",
                    "getDumpEntities | inited = false");
        }
        return list;
    }


    public static long parseTime(String time){
        long t = 0;
        try {
            // A new formatter is built on each call and uses the default locale and time zone; a
            // null or malformed time makes the method return 0.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            t= sdf.parse(time).getTime();
        } catch (Exception e) {
            Logging.e("DumpDataManagerImpl", "fmtStrToDate error", e);
        }
        return t;
    }

}
