/*
 * Breaks a long text into small Paragraph pieces and lets a ParagraphCursor join them back into
 * chunks of at most maxLength characters. split first cuts at newlines, then cuts each overlong
 * line at punctuation or at the hard limit. Each piece records the separator it lost, and the
 * cursor reuses that separator when rejoining. The paragraphs list and maxLength are read by every
 * cursor built on this splitter, so split, reset and enableLargeChunks change what existing
 * cursors see.
 */
package com.iflytek.readassistant.business.chapter2;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;

import java.util.ArrayList;
import java.util.List;

// 对长文本做分割，分割成不超过最大长度的段落
public final class LargeTxtSplitter {
    // 换行符
    private String separator = "\n";

    // 每段的最大字符数量
    int maxLength = 500;

    // 分割后的段落列表
    List<Paragraph> paragraphs = new ArrayList<>();

    // 游标，用于记录已解析段落的下标
    private ParagraphCursor cursor = new ParagraphCursor(this);

    public LargeTxtSplitter() {
    }

    /**
     * 将长文本按换行符分成段落，
     * 超过最大长度的行优先在标点处切分（从最大长度处向前最多搜索100个字符），
     * 找不到标点则按最大长度硬切。
     *
     * @param largeTxt    待处理的长文本
     */
    public final void split(String largeTxt) {
        // A cursor obtained earlier through getCursor keeps its old indexes but now reads the new
        // pieces.
        paragraphs.clear();
        cursor = new ParagraphCursor(this);

        if (TextUtils.isEmpty(largeTxt)) {
            if (Logger.isDebugEnabled()) {
                Logger.d("LargeTxtSplitter", "split() largeText is empty, return");
            }
        } else {
            if (Logger.isDebugEnabled()) {
                Logger.d("LargeTxtSplitter",
                                "split() largeText length = " + largeTxt.length());
            }

            // 按换行符分成段落
            String[] lines = largeTxt.split(separator);
            if (Logger.isDebugEnabled()) {
                Logger.d("LargeTxtSplitter",
                                "split() split with '\n', split " + lines.length
                                                + " paragraphs");
            }

            // 需要切分的行数
            int largeCount = 0;
            // 不需切分的行数
            int normalCount = 0;
            // String.split drops trailing empty strings, but empty lines in between become empty
            // pieces.
            for (int i = 0; i < lines.length; i++) {
                // 当前行
                String line = lines[i];

                // 若当前行可以被纳入容量
                if (line.length() <= maxLength) {
                    Paragraph paragraph = new Paragraph(this, line);
                    paragraph.setSeparator(separator);
                    // Every short line, including the first, records a newline as its separator;
                    // ParagraphCursor leaves out the separator of the first piece in a chunk.
                    addParagraph(paragraph, true);
                    normalCount++;
                }

                // 不能被纳入容量，需要分割
                else {
                    // 下一个段落的separator
                    String separator_ = this.separator;

                    while (line.length() > maxLength) {
                        // 从最大长度处向前搜索最近的符号，最多搜索100个字符
                        int index = maxLength - 1;
                        // With maxLength 500 the search covers indexes 499 down to 400, exactly
                        // 100 characters; indexMin itself is never examined.
                        int indexMin = index - 100;

                        // 找到符号所在下标
                        int indexFound = 0;

                        // 是否找到符号
                        boolean isPuncFound = false;
                        // 搜索直到下标到达indexMin或isPuncFound = true
                        while (index > indexMin) {
                            if (CommonUtils.isPunctuation(line.charAt(index))) {
                                indexFound = index;
                                isPuncFound = true;
                                break;
                            }
                            index--;
                        }
                        // 找到特殊符号填满一小节的情况
                        if (isPuncFound) {
                            // 获取段落分割原始内容
                            String text = line.substring(0, indexFound);

                            // 新建段落
                            Paragraph paragraph = new Paragraph(this, text);
                            // The punctuation mark is left out of this piece and becomes the next
                            // piece's separator. For example, a mark at index 450 gives a
                            // 450-character piece, and the line continues from index 451.
                            paragraph.setSeparator(separator_);
                            addParagraph(paragraph, false);

                            // 切分处的符号作为下一个段落的分隔符
                            separator_ = "" + line.charAt(indexFound);

                            line = line.substring(indexFound + 1);
                        } else {
                            // 没找到符号，硬分割
                            String text = line.substring(0, maxLength);
                            // No mark was found in the window, so exactly maxLength characters are
                            // cut and the next piece gets an empty separator. A 1200-character
                            // line with no marks becomes pieces of 500, 500 and 200.
                            Paragraph paragraph = new Paragraph(this, text);
                            paragraph.setSeparator(separator_);
                            addParagraph(paragraph, false);
                            separator_ = "";
                            line = line.substring(maxLength);
                        }
                    }

                    // 剩下的作为最后一段
                    if (!line.isEmpty()) {
                        // The remaining text, at most maxLength characters, becomes the last piece
                        // and carries the separator left by the final cut.
                        Paragraph paragraph = new Paragraph(this, line);
                        paragraph.setSeparator(separator_);
                        addParagraph(paragraph, false);
                    }

                    largeCount++;
                }
            }

            if (Logger.isDebugEnabled()) {
                Logger.d("LargeTxtSplitter",
                                "split() normal count = " + normalCount
                                                + ", largeCount = " + largeCount
                                                + " final count = " + paragraphs.size());
            }
        }
    }

    private void addParagraph(Paragraph paragraph,
                              boolean isNormal) {
        // id is the piece's index in the list, and the preview keeps at most the first 10
        // characters for the debug log. The flag is true only for lines that needed no cutting.
        int id = paragraphs.size();
        String previewText = paragraph.getText();
        previewText = previewText.substring(0, previewText.length() <= 10 ?
                previewText.length() :
                10);

        if (Logger.isDebugEnabled()) {
            Logger.d("LargeTxtSplitter",
                            "add() paragraph " + id
                                            + " first sentence = '" + previewText + "' "
                                            + "isFull = " + isNormal);
        }

        paragraphs.add(paragraph);
    }

    // 重置分割器
    public final void reset() {
        paragraphs.clear();
        cursor = new ParagraphCursor(this);
    }

    // 容忍大段落
    public final void enableLargeChunks() {
        // Raises the limit for later splits and for cursor joining; calling it after split keeps
        // the existing pieces but lets cursors build longer chunks.
        maxLength = 1000;
    }

    // 按最大长度组装后的段数
    public final int countChunks() {
        int count = 0;
        // A separate cursor is used so the stored cursor's position is left untouched.
        ParagraphCursor paragraphCursor = new ParagraphCursor(this);
        while (paragraphCursor.hasNext()) {
            paragraphCursor.next();
            count++;
        }

        return count;
    }

    public final ParagraphCursor getCursor() {
        return cursor;
    }

    public final void setCursor(ParagraphCursor cursor) {
        this.cursor = cursor;
    }
}
