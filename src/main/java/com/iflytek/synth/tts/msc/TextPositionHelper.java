/*
 * Maps a growing playback byte offset back to character positions in the text being spoken, one
 * call per progress update. setText installs the text and resets all tracking state.
 * calculatePosition then walks forward from where the last call stopped, counting one byte for
 * each char that encodes to a single byte in the default charset and two otherwise, until it
 * reaches the requested offset. The slice between the two stops is returned with pause tags
 * removed, and the previous slice is carried along as context. Both methods share the fields below
 * under one lock, and a shared instance is reached through getInstance.
 */
package com.iflytek.synth.tts.msc;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本播报位置矫正处理
 * 
 */
public class TextPositionHelper
{

    /**
     * Index of the last char reached by calculatePosition; the next call starts scanning at the
     * char after it.
     */
    private int lastTextPos = 0;

    /**
     * Byte offset counted up to lastTextPos; a request for a smaller offset than this returns
     * null.
     */
    private int lastBytePos = 0;

    private String text;

    /** 上一段内容 **/
    private String previousContent;

    /** 合成调用次数 **/
    private int callCount = 0;

    /** 需要跳过多少字节(针对拼接,控制符的情况) **/
    private int cmdBytes = 0;

    private static TextPositionHelper instance;

    /**
     * Guards every field above, so setText cannot reset state halfway through a calculatePosition
     * walk.
     */
    private Object lock = new Object();

    /**
     * 获取实例
     */
    public static TextPositionHelper getInstance()
    {
        // Lazily creates one shared helper; the second null check inside the class lock keeps two
        // racing threads from each creating one.
        if (instance == null)
        {
            synchronized (TextPositionHelper.class)
            {
                if (instance == null)
                {
                    instance = new TextPositionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 设置播放的内容
     * 
     * @param ttsText
     *            播放文本
     */
    public final void setText(String ttsText)
    {
        // Resets all counters together, so the next calculatePosition starts from char 0 and byte
        // 0 and treats itself as the first call.
        synchronized (lock)
        {
            text = ttsText;
            lastTextPos = 0;
            lastBytePos = 0;
            previousContent = null;
            callCount = 0;
            cmdBytes = 0;
        }
    }

    /**
     * 获取当前处理播放内容的位置和前一次播放内容备份
     * 
     * @param currPlayBytePos
     *            当前需要播放的绝对位置
     * @return RecognizePosition对象
     */
    public final RecognizePosition calculatePosition(int currPlayBytePos)
    {
        RecognizePosition result = null;
        Logger.debug("TextPositionHelper", "calculatePos bytePos = " + currPlayBytePos);
        synchronized (lock)
        {
            // Offsets must not go backward: once a call has advanced lastBytePos, any smaller
            // request returns null, and so does any call made before setText.
            if (this.text == null || this.lastBytePos > currPlayBytePos)
            {
                return null;
            }
            else
            {
                // 根据上段缓存内容和现在位置确定所在文本位置 //

                result = new RecognizePosition();
                String currentContent;
                if (!TextUtils.isEmpty(previousContent))
                {
                    result.prevContent = previousContent;
                }
                // 当前解码字节位置
                int addBytePos = this.lastBytePos;

                // 如果这一次是第一次播放
                int startTextPos; // 开始字符位置
                // On the first call the scan starts at char 0; afterwards it starts one past the
                // char where the previous call stopped, so no char is counted twice.
                if (callCount == 0)
                {
                    startTextPos = 0;
                }
                else
                {
                    startTextPos = lastTextPos + 1;// 起始字节位置
                }
                result.lastTextPos = startTextPos;

                // 遍历当前字符 //
                int endTextPos = lastTextPos;
                // Example: text "ab中" from a fresh start with requested offset 3 adds 1, 1, then
                // 2, reaching 4 at index 2, so currTextPos is 2, lastBytePos becomes 4 and the
                // slice is "ab中". If the text runs out first, the end stays at the previous stop
                // and lastBytePos is not advanced.
                for (int i = startTextPos; i < text.length(); i++)
                {
                    char textChar = text.charAt(i);
                    if (isSingleByte(textChar))
                    {
                        addBytePos += 1;
                    }
                    else
                    {
                        addBytePos += 2;
                    }

                    Logger.debug("TextPositionHelper", " i = " + i + " addBytePos = " + addBytePos + " textChar = "
                            + textChar);

                    // The first char whose running byte total meets or passes the target ends the
                    // slice, and that char is included in it.
                    if (addBytePos >= currPlayBytePos)
                    {
                        endTextPos = i;
                        lastTextPos = i;
                        lastBytePos = addBytePos;
                        break;
                    }
                }
                result.currTextPos = endTextPos;
                // Both bounds are clamped to the text length, so a start past the end yields an
                // empty slice rather than an exception.
                currentContent = text.substring(Math.min(result.lastTextPos, text.length()), Math.min(result.currTextPos + 1, text.length()));

                callCount++;

                // 处理[p3000]和<break time="3000ms"/>拼接情况 //

                if (result.lastTextPos == 0)
                {
                    // Only a slice starting at char 0 is checked for a pause tag; the tag's byte
                    // length is then kept until the next setText.
                    String cmd = getCommond(currentContent);
                    if (!TextUtils.isEmpty(cmd))
                    {
                        cmdBytes = byteLength(cmd);
                    }
                }

                // Every later position above 0 is shifted back by that length; for "[p3000]" all
                // seven chars are single-byte, so cmdBytes is 7 and a slice at chars 10 to 15 is
                // reported as 3 to 8.
                if (cmdBytes > 0)
                {
                    // 写死3000ms跳过3000控制符
                    if (result.lastTextPos > 0)
                    {
                        result.lastTextPos -= cmdBytes;
                    }
                    if (result.currTextPos > 0)
                    {
                        result.currTextPos -= cmdBytes;
                    }
                }

                // 屏蔽符号 //

                result.currentContent = stripControlTags(currentContent);
                Logger.debug("TextPositionHelper", "position = " + result.toString());

                // 如果是控制字符则@@iflytek@@标识 //
                if (result.currentContent.equals("@@iflytek@@"))
                {
                    // A slice of only punctuation is not reported: the caller gets null and the
                    // earlier slice stays as previousContent, so the next real slice is paired
                    // with the last real one.
                    previousContent = result.prevContent;
                    return null;
                }
                // Kept so the next call can hand it back as prevContent.
                previousContent = result.currentContent;

                // 其他文本 //

                return result;
            }
        }
    }

    /**
     * 是否是单字节字符
     * 
     * @param strChar
     *            字符
     * @return 是否
     */
    private static boolean isSingleByte(char strChar)
    {
        // Encodes with the platform default charset; any char taking more than one byte there
        // counts as two in the offset arithmetic.
        return String.valueOf(strChar).getBytes().length == 1;
    }

    /**
     * 过滤掉[p3000]和<break time="3000ms"/>
     * 
     * @param content
     *            内容
     * @return 返回净文本
     */
    private static String stripControlTags(String content)
    {
        if (TextUtils.isEmpty(content))
        {
            return "";
        }
        String strDelete1 = "[p3000]";
        String strDelete2 = "<break time=\"3000ms\"/>";
        // Matches a whole string made only of punctuation or the listed symbols, including the
        // full-width forms; because of the star, a string that trims to nothing matches too.
        String reg = "[\\p{P}+~$`^=|<>～｀＄＾＋＝｜＜＞￥×]*"; // 添加自定义标点符号
        try
        {
            // 针对当前段仅有标点符号的情况,记录前面段落,而不是当前段落
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(content.trim());
            // A punctuation-only slice is replaced by the "@@iflytek@@" marker, which
            // calculatePosition turns into a null result.
            if (m.matches())
            {
                return "@@iflytek@@";
            }

            // 过滤中间
            if (content.contains(strDelete1))
            {
                content = content.replace(strDelete1, "");
            }
            if (content.contains(strDelete2))
            {
                content = content.replace(strDelete2, "");
            }
        }
        catch (Exception e)
        {
            // On failure, the content is returned with whatever tags had been removed so far.
            Logger.warn("TextPositionHelper", "", e);
        }
        return content;
    }

    /**
     * 获取[p3000]和<break time="3000ms"/>
     * 
     * @param content
     *            内容
     * @return 返回包含的控制符
     */
    private static String getCommond(String content)
    {
        if (!TextUtils.isEmpty(content))
        {
            // Checks "[p3000]" first, so a slice holding both tags reports only that one.
            if (content.contains("[p3000]"))
            {
                return "[p3000]";
            }
            if (content.contains("<break time=\"3000ms\"/>"))
            {
                return "<break time=\"3000ms\"/>";
            }
        }
        return null;
    }

    /**
     * 根据txt的长度计算字节长度
     * 
     * @param txt
     *            文本
     * @return int 字节长度
     */
    private static int byteLength(String txt)
    {
        if (TextUtils.isEmpty(txt))
        {
            return 0;
        }
        int len = 0;
        // Uses the same one-or-two rule as calculatePosition, so cmdBytes is in the same units as
        // its byte walk.
        for (int i = 0; i < txt.length(); i++)
        {
            char c = txt.charAt(i);
            if (isSingleByte(c))
            {
                len += 1;
            }
            else
            {
                len += 2;
            }
        }
        return len;
    }

}
