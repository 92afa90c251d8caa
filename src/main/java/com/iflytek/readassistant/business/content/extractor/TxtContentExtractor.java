/*
 * Splits a plain-text book into chapters by character offsets and reads any chapter back by
 * skipping to its start offset. getItems builds two lists in one pass over the lines: fixed chunks
 * of about 3500 characters, and chapters that start at lines matching chapterPattern. The
 * heading-based list wins when it is non-empty, and any entry of 21000 characters or more is then
 * cut at punctuation by splitLongChapter. Every read decodes the file with the encoding chosen
 * once in the constructor.
 */
package com.iflytek.readassistant.business.content.extractor;

import com.iflytek.common.charset.CharsetDetector;
import com.iflytek.readassistant.base.io.LineReader;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.chapter2.TxtFileScanner;
import com.iflytek.readassistant.business.book.source.BookDataSource;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;

import com.iflytek.common.core.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 提取txt图书文本内容的类
 */
final class TxtContentExtractor implements BookDataSource {
    private final String filePath;
    /**
     * Chosen once at construction and used by getItems, splitLongChapter and getNameOf, so the
     * offsets stay in the same characters in all three.
     */
    private String encoding;
    // 简单识别章节的正则表达式
    private Pattern chapterPattern = Pattern.compile(
            "(^|\\s+)\u7b2c.{1,10}(\u7ae0|\u8282|\u96c6|\u5377|\u56de|\u7bc7|\u8bb2)(\\s|\uff1a|\u3001)+");

    /**
     * Throws for a missing file. Charset detection runs here, once per extractor, not on each
     * read.
     */
    public TxtContentExtractor(String filePath) {
        if (!new File(filePath).exists()) {
            throw new IllegalArgumentException("txt file does't exist: " + filePath);
        }
        // 如果一个文件的路径是在指定的缓存目录内，那么它的编码自动识别为UTF-8
        if (filePath.startsWith(TxtFileScanner.getInstance().getCacheDir())) {
            encoding = "UTF-8";
        } else {
            encoding = CharsetDetector.detectFileCharset(filePath);
        }
        this.filePath = filePath;
    }

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final List<ChapterInfo> getItems() {
        // Offsets are running sums of line lengths. Trace with lines of lengths 10 (preface), 8
        // (heading A), 3000 (body), 9 (heading B) and 500 (body). Heading A closes nothing, and
        // the preface joins chapter A. Heading B records A as [0, 3018) and moves chapterStart to
        // 3018. The end adds B as [3018, 3527). The chunk pass reaches 3527 on the last line and
        // records 第1章 [0, 3527).
        long startTime = System.currentTimeMillis();
        LineReader lineReader;
        try {
            // The reader is opened outside the main try, so an open failure is thrown as a
            // RuntimeException instead of giving an empty list.
            lineReader = new LineReader(new InputStreamReader(new FileInputStream(filePath), encoding));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // cursor and preLen both advance by each line's length. cursor drives the fixed-size
        // chunks; preLen is the start offset of the current line when a heading is checked.
        int cursor = 0;
        int chunkStart = 0;
        int preLen = 0;
        int readLen;
        String oriLine;
        int chapterStart = 0;
        String chapterName = null;

        List<ChapterInfo> extractInfos = new ArrayList<ChapterInfo>();
        List<ChapterInfo> realExtractInfos = new ArrayList<ChapterInfo>();
        try {
            while ((oriLine = lineReader.readLine()) != null) {
                readLen = oriLine.length();
                cursor += readLen;
                // A chunk is closed at the end of the line that pushes it to 3500 or more, so
                // chunks can be longer than 3500 by up to one line.
                if (cursor - chunkStart >= 3500) {
                    // 超大章节，按照每章3500字切分
                    extractInfos.add(ChapterInfo.withPositions("第" + (extractInfos.size() + 1) + "章", chunkStart, cursor));
                    chunkStart = cursor;
                }
                // Long lines still count toward preLen but are never taken as headings.
                if (readLen > 52) {
                    //标题一般不超过52个字
                    preLen += readLen;
                    //不处理超长的行
                    continue;
                }
                if (chapterPattern.matcher(oriLine).find()) {
                    // 如果匹配成功，将上一章作为一节（按照某一种规则识别而来）
                    if (chapterName != null) {
                        // The earlier chapter ends where this heading line starts, so each heading
                        // line opens its own chapter's text.
                        realExtractInfos.add(ChapterInfo.withPositions(chapterName.trim(), chapterStart, preLen));
                        chapterStart = preLen;
                    }
                    // 更新之前的信息
                    chapterName = oriLine;
                }
                preLen += readLen;
            }
        } catch (Exception e) {
            Logger.error("TxtContentExtractor", "resolveChapter()| error happened", e);
        } finally {
            try {
                lineReader.close();
            } catch (IOException e) {
                Logger.error("TxtContentExtractor", "resolveChapter()| error happened", e);
            }
        }

        // Adds the part after the last full chunk, so the chunks together cover offsets 0 to
        // cursor.
        if (cursor > chunkStart) {
            // 将剩余的作为一节添加到列表中
            extractInfos.add(ChapterInfo.withPositions("第" + (extractInfos.size() + 1) + "章", chunkStart, cursor));
        }

        // Closes the last heading chapter at the end of the text, unless it would be empty.
        if (chapterName != null  && chapterStart < preLen) {
            realExtractInfos.add(ChapterInfo.withPositions(chapterName.trim(), chapterStart, preLen));
        }

        Logger.debug("TxtContentExtractor", "resolveChapter()| resolve finished, used time= " + (System.currentTimeMillis() - startTime));
        // If no heading matched, the fixed chunks are used.
        if (!CommonUtils.isCollectionEmpty(realExtractInfos)) {
            extractInfos = realExtractInfos;
        }

        startTime = System.currentTimeMillis();
        // Loops over a copy because the list itself has entries replaced inside the loop.
        List<ChapterInfo> copyExtractInfos = new ArrayList<ChapterInfo>(extractInfos);
        // 统计过长章节，按照标点符号重新切分
        for (ChapterInfo info : copyExtractInfos) {
            if (info.getPosChapterEnd() - info.getPosChapterBegin() >= 21000) {
                // 长度不小于21000时，切章
                List<ChapterInfo> splitInfos = splitLongChapter(info);
                // null means the file could not be reopened or skipped; the chapter is then kept
                // whole.
                if (splitInfos != null) {
                    int oriChapterPos = extractInfos.indexOf(info);
                    extractInfos.remove(oriChapterPos);
                    extractInfos.addAll(oriChapterPos, splitInfos);
                }
            }
        }
        Logger.debug("TxtContentExtractor", "resolveChapter()| split finished, used time= " + (System.currentTimeMillis() - startTime));

        if (Logger.isDebugEnabled()) {
            for (ChapterInfo info : extractInfos) {
                Logger.debug("TxtContentExtractor", "resolveChapter()| extract chapter: "+ info);
            }
        }
        return extractInfos;
    }

    @Override
    public final String getDescription() {
        return null;
    }

    /**
     * 将一个超长小节根据标点重新进行切分
     */
    private List<ChapterInfo> splitLongChapter(ChapterInfo source) {
        // Reads the chapter one character at a time from its start offset. Once 3500 characters
        // have passed since the last cut, it cuts at the first punctuation mark, or after 101 more
        // characters if none turns up. With no punctuation, a [0, 21000) chapter becomes five
        // pieces of 3600 and then "(6)" for [18000, 21000); pieces are titled "name (1)", "name
        // (2)" and so on.
        int start = source.getPosChapterBegin();
        int end = source.getPosChapterEnd();
        String titleBase = source.getChapterName();
        InputStreamReader inputStreamReader;
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(filePath), encoding);
            inputStreamReader.skip(start);
        } catch (Exception e) {
            Logger.error("TxtContentExtractor", "splitChapterByPunctuation()| exception happened", e);
            return null;
        }

        List<ChapterInfo> splitInfos = new ArrayList<ChapterInfo>();
        int index = start;
        int tempStart = start;
        int skipIndex = 0;
        boolean averageComplete = false;
        try {
            while (index < end) {
                // On early end of file, index stops short of end and the last piece ends where
                // reading stopped.
                int temp = inputStreamReader.read();
                if (temp == -1) {
                    break;
                }
                index++;
                if (index - tempStart >= 3500) {
                    //字数达到一定值后，才开始找标点，避免切片过小的问题
                    averageComplete = true;
                }
                if (averageComplete) {
                    skipIndex++;
                    // 切章时，寻找100个字符或者标点
                    if (skipIndex > 100 || CommonUtils.isPunctuation((char) temp)) {
                        splitInfos.add(ChapterInfo.withPositions(
                                titleBase + " (" + (splitInfos.size() + 1) + ")", tempStart, index));
                        tempStart = index;
                        skipIndex = 0;
                        averageComplete = false;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("TxtContentExtractor", "splitChapterByPunctuation()| error happened", e);
        } finally {
            try {
                inputStreamReader.close();
            } catch (Exception e) {
                Logger.error("TxtContentExtractor", "splitChapterByPunctuation()| error happened", e);
            }
        }
        // Adds the remainder after the last cut as the final numbered piece.
        if (index > tempStart) {
            splitInfos.add(ChapterInfo.withPositions(
                    titleBase + " (" + (splitInfos.size() + 1) + ")", tempStart, index));
        }
        return splitInfos;
    }

    @Override
    public final String getNameOf(ChapterInfo info) {
        // Returns the text of [begin, end) using the same character offsets getItems made. Any
        // failure, including a null info or a negative length, is logged and gives null.
        InputStreamReader inputStreamReader = null;
        String content = null;
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(filePath), encoding);
            inputStreamReader.skip(info.getPosChapterBegin());
            int start = info.getPosChapterBegin();
            int end = info.getPosChapterEnd();

            char[] cbuf = new char[end - start]; // 按章节长度分配缓冲区
            int readSize = 0;
            readSize = inputStreamReader.read(cbuf);
            // -1 means the start offset lies at or beyond the end of the file.
            if (readSize == -1) {
                return null;
            }
            // When fewer characters were read than the range asked for, only those characters are
            // kept, so no trailing zero characters reach the string.
            if (readSize != end - start) {
                // 只复制实际读取的内容
                char[] cbuf1 = new char[readSize];
                System.arraycopy(cbuf, 0, cbuf1, 0, readSize);
                cbuf = cbuf1;
            }
            content = new String(cbuf);
        } catch(Exception e) {
            Logger.error("TxtContentExtractor", "readContent()| error happened", e);
        } finally {
            if(inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    Logger.error("TxtContentExtractor", "readContent()| error happened", e);
                }
            }
        }
        return content;
    }
}
