/*
 * Maps novels, source sites and chapters to paths under one cache directory, and reads and writes
 * the files found there. Paths nest in three levels: a directory per novel hashed from title and
 * id, a subdirectory per novel and site hashed from id and site id, and inside it files named by a
 * hash of the novel id with a chapter suffix (the chapter list) or by a hash of a chapter URL (one
 * chapter's content). The path helpers return null when an input is null or a hash is empty, and
 * the public checkers and readers turn that into false or null. A parsed chapter list is also put
 * in the chapter cache.
 */
package com.iflytek.readassistant.business.content.describe;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.common.lib.util.hash.HashUtils;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.chapter.ChapterCache;
import com.iflytek.readassistant.business.book.file.DecryptingFileInputStream;
import com.iflytek.readassistant.business.book.file.NovelFileReader;
import com.iflytek.readassistant.business.data.content.BookSource;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.NovelSourceSite;
import com.iflytek.readassistant.business.data.content.ServerNovelInfo;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NovelFileUtils {

    /**
     * Root of every path built here, always ending in a slash, set once when the class loads.
     */
    private static String cacheDir;

    static {
        // Prefers the app cache directory, and when that helper returns null falls back to a cache
        // folder under the storage directory.
        File cacheFile = FileCacheUtils.getCacheDir(ReadAssistantApp.getAppContext());
        if (cacheFile == null) {
            String sdcardDir = NetworkUtils.getStorageDir();
            // The trailing slash is added so later code can append a subdirectory name directly.
            if (!sdcardDir.endsWith("/")) {
                sdcardDir = sdcardDir + "/";
            }
            cacheDir = sdcardDir + "cache/";
        } else {
            cacheDir = cacheFile.getAbsolutePath();
            if (!cacheDir.endsWith("/")) {
                cacheDir = cacheDir + "/";
            }
        }
    }

    /**
     * Returns cacheDir + hash(title + "_" + novelId) + "/", or null for a null novel, a novel that
     * cannot be turned into server info, or an empty hash. For example, a novel titled A with id 7
     * hashes the string A_7.
     */
    private static String getNovelDirPath(NovelItem novel) {
        String subDirName = null;
        if (novel != null) {
            ServerNovelInfo info = NovelUtils.toNovelInfo(novel);
            if (info == null) {
                subDirName = null;
            } else {
                String novelDir = info.getTitle() + "_" + info.getNovelId();
                subDirName = HashUtils.hash(novelDir);
            }
        }
        return StringUtils.isEmpty((CharSequence) subDirName) ? null
                : cacheDir + subDirName + "/";
    }

    /**
     * Builds the site directory inside the novel directory as novelDir + hash(novelId + "_" +
     * siteId) + "/". A null site id is hashed as an empty string, so every site without an id
     * shares one directory per novel.
     */
    private static String getNovelSiteDirName2(NovelItem novel,
                                               NovelSourceSite sourceSite) {
        String subDirName = null;
        if (novel != null && sourceSite != null) {
            String novlleDirPath = getNovelDirPath(novel);

            if (novel == null || sourceSite == null) {
                subDirName = null;
            } else {
                ServerNovelInfo info = NovelUtils.toNovelInfo(novel);
                String novelId;
                String siteId;

                if (info == null) {
                    subDirName = null;
                } else {
                    novelId = info.getNovelId();
                    siteId = sourceSite.getSiteId();
                    // Without this, string concatenation would put the text null into the hashed
                    // key.
                    if (siteId == null) {
                        siteId = "";
                    }
                    Logger.debug(
                            "NovelFileUtils",
                            "getNovelSiteDirName()| novelId " + novelId
                                    + " siteId= " + siteId);
                    subDirName = HashUtils.hash(novelId + "_" + siteId);
                }
            }
            // Null if either the novel directory or the site hash is missing, so a site directory
            // is never built directly under the cache root.
            if (StringUtils.isEmpty((CharSequence) novlleDirPath)
                    || StringUtils.isEmpty((CharSequence) subDirName)) {
                subDirName = null;
            } else {
                subDirName = novlleDirPath + subDirName + "/";
            }
        }
        return subDirName;
    }

    /**
     * Path of the stored chapter list for a novel and site: the site directory followed by
     * hash(novelId + "_chapter"). Here the id is read from the item itself, while the directory
     * uses the id from its server info.
     */
    public static String getChapterFilePath(NovelItem novel,
                                             NovelSourceSite sourceSite) {
        String chapterFilePath = null;
        if (novel == null || sourceSite == null) {
            chapterFilePath = null;
        } else {
            String novelSiteDirPath = NovelFileUtils.getNovelSiteDirName2(
                    novel, sourceSite);
            String chapterFileName;
            if (novel == null) {
                chapterFileName = null;
            } else {
                chapterFileName = HashUtils.hash(novel.getNovelId() + "_" + "chapter");
            }
            Logger.debug("NovelFileUtils", "getChapterFilePath()| novelSiteDirPath= " + novelSiteDirPath + " chapterFileName= " + chapterFileName);
            // Null when the site directory cannot be built, so callers get no path rather than a
            // file name placed in the wrong folder.
            if (StringUtils.isEmpty((CharSequence) novelSiteDirPath)
                    || StringUtils.isEmpty((CharSequence) chapterFileName)) {
                chapterFilePath = null;
            } else {
                chapterFilePath = novelSiteDirPath + chapterFileName;
            }
        }
        return chapterFilePath;
    }

    /**
     * Path of one chapter's content file: the site directory followed by a hash of the chapter
     * URL, so two chapters with the same URL map to the same file.
     */
    private static String getChapterContentPath(NovelItem novel,
                                                NovelSourceSite sourceSite, ChapterInfo chapter) {
        if (novel == null || sourceSite == null || chapter == null) {
            return null;
        }

        String novelSiteDirPath = NovelFileUtils.getNovelSiteDirName2(
                novel, sourceSite);
        String chapterFileName = chapter == null ? null : HashUtils.hash(chapter.getUrl());
        if (StringUtils.isEmpty((CharSequence) novelSiteDirPath)
                || StringUtils.isEmpty((CharSequence) chapterFileName)) {
            return null;
        }
        return novelSiteDirPath + chapterFileName;
    }

    /**
     * Targets the novel-level directory, one level above the site subdirectories.
     */
    public static void deleteNovelDir(NovelItem novelItem) {
        FileCacheUtils.delete(getNovelDirPath(novelItem));
    }

    /**
     * 创建小说根目录文件夹
     */
    public static boolean ensureNovelDir(NovelItem novel,
                                         NovelSourceSite sourceSite) {
        // Creates the site directory, and mkdirs also builds the novel directory above it when
        // that is missing.
        String novelDirPath = getNovelSiteDirName2(novel, sourceSite);
        return ensureDir(novelDirPath);
    }

    /**
     * 创建目录，并在其中放置 .nomedia 文件
     */
    private static boolean ensureDir(String dirPath) {
        // An empty or null path means the novel or site could not be resolved, so nothing is
        // created.
        if (StringUtils.isEmpty((CharSequence) dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        // mkdirs creates missing parents too, and if it fails while the directory is still absent
        // the method reports false.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return false;
            }
        }
        // A .nomedia file tells the Android media scanner to skip this folder, so cached chapter
        // files do not appear in media apps.
        File noMediaFile = new File(dir, ".nomedia");
        if (noMediaFile.exists()) {
            return true;
        }
        // A failure to create the marker is only logged, because the directory itself exists, so
        // the method still returns true.
        try {
            noMediaFile.createNewFile();
        } catch (Exception e) {
            Logger.error(
                    "NovelFileUtils",
                    "Cannot create \".nomedia\" file in " + dirPath, e);
        }
        return true;
    }

    /**
     * Copies an already readable file to the content path of the chapter, using the default
     * playlist item as the source site, so chapters saved here go to that site's directory.
     * Returns true only after the copy is fully written and flushed. A null novel, an empty source
     * path, an unresolvable target or a failed directory creation return false before any file is
     * opened.
     */
    public static boolean saveNovelChapter2(NovelItem novelItem,
                                            ChapterInfo chapterInfo, String readableFilePath) {
        if (novelItem == null || StringUtils.isEmpty((CharSequence) readableFilePath)) {
            return false;
        }
        String writeableFilePath = getChapterContentPath(
                novelItem, NovelUtils.createDefaultPlaylistItem(), chapterInfo);
        boolean canWrite = false;
        if (StringUtils.isEmpty((CharSequence) writeableFilePath)) {
            canWrite = false;
        } else {
            File writeableFile = new File(writeableFilePath);
            // Only the parent directory is created here, and no .nomedia marker is written, unlike
            // in ensureDir.
            if (!writeableFile.getParentFile().exists()) {
                canWrite = writeableFile.getParentFile().mkdirs();
            } else {
                canWrite = true;
            }
        }
        if (!canWrite) {
            return false;
        }

        FileInputStream in = null;
        FileOutputStream out = null;
        // Bytes are copied in 128-byte chunks, and FileOutputStream truncates any existing target
        // file first.
        try {
            in = new FileInputStream(readableFilePath);
            out = new FileOutputStream(writeableFilePath);
            int len;
            byte[] buffer = new byte[128];
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            // The finally block still closes both streams before this value reaches the caller.
            return true;
        } catch (Exception e) {
            Logger.error("NovelFileUtils",
                    "saveNovelChapter()| error happened", e
            );
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    Logger
                            .error(
                                    "NovelFileUtils",
                                    "saveNovelChapter()| error happened",
                                    e
                            );
                }
            }
            // Each stream is closed in its own try, so a failure closing the input does not leave
            // the output open.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    Logger
                            .error(
                                    "NovelFileUtils",
                                    "saveNovelChapter()| error happened",
                                    e
                            );
                }
            }
        }
        return false;
    }

    /**
     * Checks for a file at the chapter list path built by getChapterFilePath, and null arguments
     * give false without building a path.
     */
    public static boolean hasNovelChapterFile(NovelItem novel,
                                               NovelSourceSite sourceSite) {
        boolean ret = false;
        if (novel == null || sourceSite == null) {
            ret = false;
        } else {
            String readChapterPath = getChapterFilePath(novel, sourceSite);
            Logger.debug(
                    "NovelFileUtils",
                    "hasNovelChapterFile()| readChapterPath= "
                            + readChapterPath);
            ret = FileCacheUtils.isFileExists(readChapterPath);
        }
        return ret;
    }

    /**
     * Reads the stored chapter list through the decrypting stream, parses it as a JSON array, and
     * also caches the result under the novel id. Returns null when an argument is null, the file
     * is absent, the content is empty or parsing throws.
     */
    public static List<ChapterInfo> readNovelChapterList2(NovelItem novel,
                                                          NovelSourceSite sourceSite) {
        Logger.debug("NovelFileUtils",
                "readNovelChapterContent()| item= " + novel + " sourceSite= " + sourceSite);

        String content;
        if (novel == null || sourceSite == null) {
            Logger.debug("NovelFileUtils",
                    "readNovelChapterContent()| param is null");
            content = null;
        } else {
            // The existence check builds the same path that is built again below for reading.
            if (!hasNovelChapterFile(novel, sourceSite)) {
                Logger
                        .debug(
                                "NovelFileUtils",
                                "readNovelChapterContent()| no chapter file"
                        );
                content = null;
            } else {
                String readPath = NovelFileUtils.getChapterFilePath(
                        novel, sourceSite);
                content = readNovelFileContent2(novel, readPath);
            }
        }

        // 如果不能获得章节文件内容，则直接返回
        if (StringUtils.isEmpty((CharSequence) content)) {
            return null;
        }

        try {
            List<ChapterInfo> chapterList = new ArrayList<ChapterInfo>();
            JSONArray arr = new JSONArray(content);
            JSONObject item;
            // Each element is an object with keys ci (index), cn (name) and url. Non-object
            // elements are skipped, and a missing key yields 0 or an empty string. For example,
            // [{"ci":3,"cn":"x","url":"u"}, 5] gives one chapter with index 3.
            for (int i = 0; i < arr.length(); i++) {
                item = arr.optJSONObject(i);
                if (item != null) {
                    chapterList.add(ChapterInfo
                            .withIndex(
                                    item.optInt("ci"),
                                    item.optString("cn"),
                                    item.optString("url")
                            ));
                }
            }

            // The cache is filled only after a successful parse, even when the resulting list is
            // empty.
            ChapterCache
                    .cacheChapters(novel.getNovelId(), chapterList);

            return chapterList;
        } catch (Exception e) {
            Logger.error("NovelFileUtils",
                    "readNovelChapterList()| parse chapter list failed", e
            );
        }

        return null;
    }

    /**
     * Existence test for one chapter's content file under the given site directory.
     */
    public static boolean hasChapterContentFile(NovelItem novelItem,
                                                NovelSourceSite sourceSite, ChapterInfo chapterInfo) {
        if (novelItem == null || sourceSite == null || chapterInfo == null) {
            return false;
        }
        String contentPath = getChapterContentPath(novelItem,
                sourceSite, chapterInfo);
        return FileCacheUtils.isFileExists(contentPath);
    }

    /**
     * Reads one chapter's stored content when its file exists. The book source in the novel's
     * server info decides how the file is decoded through its compress mode and encrypt policy.
     * Returns null when the file is missing or the novel has no server info or book source.
     */
    public static String readNovelChapterContent2(NovelItem novel,
                                                  NovelSourceSite sourceSite, ChapterInfo chapterInfo) {
        String content = null;
        if (novel == null || sourceSite == null || chapterInfo == null) {
            return null;
        } else {
            // A missing content file leaves content null without looking up the server info.
            if (hasChapterContentFile(novel, sourceSite, chapterInfo)) {
                String readPath = NovelFileUtils.getChapterContentPath(
                        novel, sourceSite, chapterInfo);
                ServerNovelInfo info = NovelUtils.toNovelInfo(novel);
                if (info == null) {
                    Logger.debug("NovelFileUtils",
                            "readNovelChapterContent()| serverNovelInfo is null");
                    content = null;
                } else {
                    BookSource bookSource = info.getBookSource();
                    if (bookSource == null) {
                        Logger.debug(
                                "NovelFileUtils",
                                "readNovelChapterContent()| serverNovelInfo is null");
                        content = null;
                    } else {
                        String compressTag = bookSource.getCompressMode();
                        // Each flag counts as set only when it equals the string "1", and equals
                        // on the literal turns a null tag into false instead of throwing.
                        boolean hasCompress = "1".equals(compressTag);
                        String encryptTag = bookSource.getEncryptPolicy();
                        boolean hasEncrypt = "1".equals(encryptTag);
                        content = NovelFileReader.readFileContent2(readPath,
                                hasEncrypt, hasCompress);
                    }
                }
            }
        }
        return content;

    }

    /**
     * Reads a whole file through the item-aware decrypting stream into memory and decodes it with
     * the platform default charset. Returns null on any read error, after both streams are closed.
     */
    private static String readNovelFileContent2(NovelItem novelItem,
                                                String filePath) {
        Logger.debug(
                "NovelFileUtils",
                "readNovelFileContent()| item= " + novelItem
                        + " filePath= " + filePath);
        // Starts at 1 KB and grows as needed, so the whole file is held in memory at once.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(
                1024);
        DecryptingFileInputStream in = null;
        try {
            in = new DecryptingFileInputStream(novelItem, filePath);
            int len;
            byte[] bytes = new byte[128];
            while ((len = in.read(bytes)) != -1) {
                buffer.write(bytes, 0, len);
            }
            buffer.flush();
            return new String(buffer.toByteArray());
        } catch (Exception e) {
            Logger.error("NovelFileUtils",
                    "readNovelChapter()| error happened", e
            );
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    Logger
                            .error(
                                    "NovelFileUtils",
                                    "readNovelChapter()| error happened",
                                    e
                            );
                }
            }
            // Closing a ByteArrayOutputStream has no effect, so this step cannot lose data.
            try {
                buffer.close();
            } catch (Exception e) {
                Logger
                        .error(
                                "NovelFileUtils",
                                "readNovelChapter()| error happened", e
                        );
            }
        }
        return null;
    }

}
