/*
 * Serves an EPUB archive as a book: the first call to getName, getItems or getDescription parses
 * the whole archive with epublib and caches the Book in a field that later calls reuse. The
 * chapter list comes from the table-of-contents tree, flattened depth-first, or from spine order
 * when that tree gives nothing. Chapter text is read by opening the zip again, finding the
 * chapter's href entry, detecting its charset and reducing the HTML to body text. Parse, read and
 * cover failures are logged and give null, not an exception.
 */
package com.iflytek.readassistant.business.content.extractor;

import app.html.HtmlExtractor;
import app.resources.ResourcesLoader;
import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.Spine;
import nl.siegmann.epublib.domain.SpineReference;
import nl.siegmann.epublib.domain.TOCReference;
import nl.siegmann.epublib.domain.TableOfContents;
import nl.siegmann.epublib.epub.EpubReader;
import nl.siegmann.epublib.service.MediatypeService;

import com.iflytek.common.charset.CharsetDetector;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.utils.file.FileCacheUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.book.source.BookDataSource;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A data source from extract content from epub file.
 */
final class EpubContentExtractor implements BookDataSource {

    /**
     * Set only by the constructor, which has already checked that the file exists.
     */
    private String filePath;

    /**
     * Stays null until a parse succeeds; a failed parse leaves it null, so the next call that
     * needs it parses the archive again.
     */
    private Book book;

    /**
     * Only checks that the file exists; the costly parse waits until a getter first needs the
     * book.
     */
    public EpubContentExtractor(String filePath) {
        if (!new File(filePath).exists()) {
            throw new IllegalArgumentException("epub file does't exist");
        }
        this.filePath = filePath;
    }

    /**
     * 构建一个epub解析对象
     * @param filePath epub文件路径
     * @return epub解析对象
     */
    private static Book parseBook(String filePath) {
        // Any exception from opening the zip, loading its resources or reading the package makes
        // this return null; the time is logged either way.
        long start = System.currentTimeMillis();
        EpubReader epubReader = new EpubReader();
        Book l = null;
        try {
            l = epubReader.readEpub(ResourcesLoader.loadResources2(new ZipFile(filePath), Arrays.asList(MediatypeService.mediatypes)), new Book());
        } catch (Exception e) {
            Logger.error("EpubContentExtractor", "initBook()| error happened", e);
        }
        Logger.debug("EpubContentExtractor", "initBook()| wasteTime= " + (System.currentTimeMillis() - start));
        return l;
    }

    /**
     * 将目录结构转换为内容结构，目录结构是树形结构
     */
    private void collectTocChapters(String parentResUrl, List<TOCReference> trs, ArrayList<ChapterInfo> infos) {
        // 当结果列表为空，或者子目录是空时，则不处理
        if (infos == null || CommonUtils.isCollectionEmpty(trs)) {
            return;
        }
        // Walks the tree depth-first and adds each kept reference before its children. Children
        // are compared only with their own parent's href: under "ch1.html", a child "ch1.html#s1"
        // is dropped along with its whole subtree. Siblings are not compared with each other, so
        // top-level "a.html#x" and "a.html#y" both become "a.html" entries.
        String resUrl;
        for (TOCReference tr : trs) {
            if (tr == null) {
                continue;
            }
            resUrl = tr.getCompleteHref();
            if (CommonUtils.isCharSequenceEmpty(resUrl)) {
                Logger.debug("EpubContentExtractor", "parseTocToContent()| give up reference for no resUrl: " + tr);
                continue;
            }

            // 例如resUrl "sect2.html#i1413050"只需要保留前缀
            int anchorIndex = resUrl.lastIndexOf('#');
            // The test is greater than zero, so an href made only of an anchor, such as "#top",
            // keeps it whole.
            if (anchorIndex > 0) {
                resUrl = resUrl.substring(0, anchorIndex);
            }
            // At the top level parentResUrl is null, so this check never drops a top-level entry.
            if (resUrl.equals(parentResUrl)) {
                Logger.debug("EpubContentExtractor", "parseTocToContent()| give up reference for same resurl as parent: " + tr);
                continue;
            }
            infos.add(ChapterInfo.withUrl(tr.getTitle(), resUrl));
            // The stripped href becomes the parent for the children, so they are checked against
            // the file, not the anchor.
            collectTocChapters(resUrl, tr.getChildren(), infos);
        }
    }

    private static void collectSpineChapters(List<SpineReference> spineChapters, ArrayList<ChapterInfo> infos) {
        if (CommonUtils.isCollectionEmpty(spineChapters)) {
            return;
        }
        // Titles use the spine position, so skipped items still use up a number: if the second
        // item has no resource, the titles run 第1章, 第3章.
        for (int i = 0; i < spineChapters.size(); i++) {
            SpineReference item = spineChapters.get(i);
            if (item == null || item.getResource() == null) {
                continue;
            }
            // Spine hrefs are stored as given, with no anchor stripping.
            ChapterInfo chapterInfo = ChapterInfo.withUrl("第" + (i + 1) + "章",item.getResource().getHref());
            infos.add(chapterInfo);
        }
    }

    /**
     * 从输入流中读取文本内容
     * @param inputStream 输入流
     * @return 解析出的文本内容
     */
    private static String readStreamText(InputStream inputStream) {
        // Buffers the whole entry in memory before the charset is detected, because detection and
        // decoding both need the full byte array. The caller owns and closes inputStream; only the
        // byte buffer is closed here. Any failure in reading, detection or HTML extraction gives
        // null.
        if (inputStream == null) {
            return null;
        }
        String txt = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            byte[] bytes = baos.toByteArray();
            String charset = CharsetDetector.detectCharset(new ByteArrayInputStream(bytes), "utf-8");
            txt = HtmlExtractor.extractBodyText(new String(bytes, charset));
        } catch (Exception e) {
            Logger.error("EpubContentExtractor", "readContent()| error happened", e);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    Logger.error("EpubContentExtractor", "readContentFromInputStream()| error happened", e);
                }
            }
        }
        return txt;
    }

    @Override
    public final String getName() {
        // Returns the first title in the package metadata, or null when the book cannot be parsed.
        String bookName = null;
        if (!CommonUtils.isCharSequenceEmpty(filePath)) {
            // 先初始化
            if (book == null) {
                book = parseBook(filePath);
            }
            if (book == null) {
                Logger.debug("EpubContentExtractor", "resolveTitle()| book is not inited");
                return null;
            }
            bookName = book.getMetadata().getFirstTitle();
        }
        return bookName;
    }

    @Override
    public final List<ChapterInfo> getItems() {
        // Stays null when parsing fails, book.getTableOfContents() is null or an exception is thrown, so callers
        // can get null instead of an empty list.
        List<ChapterInfo> infos = null;
        if (!CommonUtils.isCharSequenceEmpty(filePath)) {
            if (book == null) {
                book = parseBook(filePath);
            }
            if (book == null) {
                Logger.debug("EpubContentExtractor", "resolveChapter()| book is not inited");
                return null;
            }

            long start = System.currentTimeMillis();
            try {
                TableOfContents tbc = book.getTableOfContents();
                if (tbc == null) {
                    Logger.debug("EpubContentExtractor", "resolveChapter()| tableOfContents is null");
                } else {
                    //和epub文件目录结构绑定在一起
                    List<TOCReference> trs = tbc.getTocReferences();
                    // 将树形结构转换成解析结果
                    ArrayList<ChapterInfo> extractInfos = new ArrayList<>();
                    // no parent, jsut collect
                    collectTocChapters(null, trs, extractInfos);
                    // An empty table of contents, or one whose entries were all skipped, falls
                    // back to spine order.
                    if (extractInfos.size() <= 0) {
                        // 如果目录为空，则使用文章顺序
                        Spine bookSpine = book.getSpine();
                        if (bookSpine != null) {
                            collectSpineChapters(bookSpine.getSpineReferences(), extractInfos);
                        }
                    }
                    Logger.debug("EpubContentExtractor", "resolveChapter()| waste time= " + (System.currentTimeMillis() - start)
                            + ", list size= " + extractInfos.size());
                    // Set only when a table of contents exists, so a book without one returns null
                    // even if it has a spine.
                    infos = extractInfos;
                }
            } catch (Exception e) {
                Logger.error("EpubContentExtractor", "resolveChapter()| exception happened", e);
            }

        }
        return infos;
    }

    /**
     * just return cover image file path
     */
    @Override
    public final String getDescription() {
        // The result is a local file path, not a remote URL: the cover bytes are copied into the
        // app cache so callers can load them from disk.
        String coverUrl = null;
        if (!CommonUtils.isCharSequenceEmpty(filePath)) {
            // 先初始化
            if (book == null) {
                book = parseBook(filePath);
            }
            if (book == null) {
                Logger.debug("EpubContentExtractor", "resolveCover()| book is not inited");
                return null;
            }

            long start = System.currentTimeMillis();
            Resource cover = book.getCoverImage();
            if (cover == null) {
                Logger.debug("EpubContentExtractor", "resolveCover()| book has no cover");
                return null;
            }
            byte[] coverData;
            try {
                coverData = cover.getData();
            } catch (Exception e) {
                Logger.error("EpubContentExtractor", "resolveCover()| error happened", e);
                return coverUrl;
            }
            String coverCacheDir = FileCacheUtils.getCacheDir(
                    ReadAssistantApp.getAppContext()).getAbsolutePath() + File.separator + "cover/";
            File coverCacheFile = new File(coverCacheDir);
            if (!coverCacheFile.exists()) {
                coverCacheFile.mkdirs();
            }
            // The file name is the path's hashCode, which can be negative, e.g. "cover/-1234567".
            // The same book path maps to the same file each time, so a repeat call writes the same
            // cover again.
            coverUrl = coverCacheDir + filePath.hashCode();
            FileCacheUtils.writeBytes(coverUrl, coverData, false);
        }
        return coverUrl;
    }

    @Override
    public final String getNameOf(ChapterInfo info) {
        // Despite the name, this returns the chapter's body text read straight from the archive.
        String content = null;
        if (!CommonUtils.isCharSequenceEmpty(filePath)) {
            if (info == null) {
                Logger.debug("EpubContentExtractor", "readContent()| chapter info is null");
                return null;
            }

            // resUrl is the href the collect methods took from the book, with any anchor removed;
            // the reader gives hrefs relative to the package document's folder in the archive.
            String resUrl = info.getUrl();
            if (CommonUtils.isCharSequenceEmpty(resUrl)) {
                Logger.debug("EpubContentExtractor", "readContent()| res url is empty");
                return null;
            }

            long start = System.currentTimeMillis();
            // A fresh ZipFile is opened for each chapter read and closed in the finally block, so
            // no archive handle is kept between calls.
            ZipFile zipFile = null;
            InputStream zis = null;

            try {
                zipFile = new ZipFile(filePath);
                // First tries the href as a full entry name inside the zip.
                ZipEntry entry = zipFile.getEntry(resUrl);
                if (entry == null) {
                    if (book == null) {
                        book = parseBook(filePath);
                    }
                    if (book != null && book.getOpfResource() != null) {
                        String opfHref = book.getOpfResource().getHref();
                        // Otherwise the href is resolved against the folder of the package
                        // document: an OPF at "OEBPS/content.opf" and a resUrl of "ch1.html" give
                        // "OEBPS/ch1.html". With the OPF at the root, lastIndexOf gives -1, the
                        // prefix is empty, and the same name is tried again.
                        entry = zipFile.getEntry(opfHref.substring(0, opfHref.lastIndexOf('/') + 1) + resUrl);
                    }
                }
                // If no entry was found, entry is still null here, and the catch below turns the
                // resulting failure into a null result.
                zis = zipFile.getInputStream(entry);
                content = readStreamText(zis);
                Logger.debug("EpubContentExtractor", "readContent()| wast time= "
                        + (System.currentTimeMillis() - start));
            } catch (Exception e) {
                Logger.error("EpubContentExtractor", "readContent()| error happened", e);
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                        Logger.error("EpubContentExtractor", "readContent()| error happened", e);
                    }
                }
                if (zis != null) {
                    try {
                        zis.close();
                    } catch (IOException e) {
                        Logger.error("EpubContentExtractor", "readContent()| close zis error happened", e);
                    }
                }
            }
        }
        return content;
    }
}
