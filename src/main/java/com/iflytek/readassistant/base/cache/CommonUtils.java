/*
 * Static helpers used across the app: null-and-empty checks for collections, arrays and text, path
 * and extension parsing, tolerant number and byte decoding, relative time labels, title extraction
 * from article text, and process and ringer-mode queries. The text-emptiness check is reused by
 * the path, time and title helpers. The process checks go through getProcessName with the
 * application context from ReadAssistantApp. The parsing helpers swallow failures and return a
 * sentinel such as -1, null or a default instead of throwing.
 */
package com.iflytek.readassistant.base.cache;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.media.AudioManager;
import android.os.Process;
import android.text.format.DateUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.lazyreader.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonUtils {
    /**
     * 匹配attachment; filename = "(.*)",引号内的字符
     */
    private static final Pattern ATTACHMENT_PATTERN = Pattern.compile("attachment;\\s*filename\\s*=\\s*\"([^\"]*)\"");
    /**
     * Five full-width marks followed by their five ASCII counterparts; isPunctuation matches only
     * these exact chars.
     */
    private static final char[] PUNCTUATION_CHARS = { '，', '。', '！', '？', '；', ',', '.', '!',
            '?', ';' };
    /**
     * Filled by getAppName on the first lookup that has a context, and null until then.
     */
    private static String appName = null;
    /**
     * 判断指定的集合是否为空
     *
     * @param collection
     * @return
     */
    public static boolean isCollectionEmpty(Collection<?> collection) {
        return (collection == null || collection.isEmpty());
    }

    /**
     * 判断指定的数组是否为空
     *
     * @param array
     * @return
     */
    public static <T> boolean isArrayEmpty(T[] array) {
        return (array == null || array.length == 0);
    }

    /**
     * 判断指定的文本是否为空
     *
     * @param charSequence
     * @return
     */
    public static boolean isCharSequenceEmpty(CharSequence charSequence) {
        // Only zero-length text counts as empty; whitespace-only text is not empty here, and
        // isBlank covers that case.
        return charSequence == null || charSequence.length() <= 0;
    }

    /**
     * 检查字符串是否是空串，支持UTF-16格式的空格（包括全角空格）字符
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        if (str != null && str.trim().length() != 0) {
            char[] chars = str.toCharArray();
            for (char curChar : chars) {
                if (!(Character.isSpaceChar(curChar) || Character.isWhitespace(curChar))) {
                    return false;
                }
            }

            return true;
        } else {
            return true;
        }
    }


    /**
     * 获取指定path的父path，即最后一个"/"之前的部分，例如"/a/b/c"将返回"/a/b"
     *
     * @param path
     * @return 如果返回null，表示目标path没有父path
     */
    public static String getParentPath(String path) {
        String parentPath = null;
        if (path != null) {
            // index > 0 means a lone leading slash is not a parent: "/a" yields null, "a/b" yields
            // "a", and a path without '/' yields null.
            int index = path.lastIndexOf('/');
            if (index > 0) {
                parentPath = path.substring(0, index);
            }
        }
        return parentPath;
    }


    /**
     * 时间转化为字符串，默认格式：yyyy-MM-dd HH:mm:ss
     *
     * @param millSeconds 时间
     * @param format
     */
    private static String formatTime(long millSeconds, String format) {
        String timeStr = "";
        // A null or empty format falls back to yyyy-MM-dd HH:mm:ss; an invalid pattern makes the
        // SimpleDateFormat constructor throw, and the catch below maps that to the same default.
        if (isCharSequenceEmpty(format)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.CHINESE);
            timeStr = sdf.format(new Date(millSeconds));
        } else {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format,
                        Locale.CHINESE);
                timeStr = sdf.format(new Date(millSeconds));
            } catch (Exception e) {
                // 格式可能不对，给默认格式
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
                timeStr = sdf.format(new Date(millSeconds));
            }
        }

        return timeStr;
    }

    /**
     * 将字符串转为int类型
     *
     * @param strValue 要转为int类型的字符串
     * @return 转换转果。 如果strValue为null或空字符串或不可转，返回-1
     */
    public static int parseIntSafe(String strValue) {
        // -1 is also a valid parse result, so callers cannot tell the input "-1" apart from null,
        // "" or "12a".
        int result = -1;
        try {
            result = Integer.parseInt(strValue);
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * 获取日期对应的易于理解的“友好日期”，比如10分钟前，生成今日、昨日等日期字符串
     *
     * @param date
     * @return 距离现在1分钟以内："刚刚"，1分钟以上，1小时以内："XX分钟前"，1小时以上，1天以内（今日）："XX小时前"，
     * 昨日："昨天"，昨天之前：yyyy-MM-dd格式的字符串
     */
    public static final String getFriendlyTime(long date) {
        // 有些地方可能为传递进来date时间值，先做容错
        if (date <= 0) {
            // Zero or negative timestamps yield an empty label instead of a date near 1970.
            return "";
        }
        String friendTime = null;
        long curTime = System.currentTimeMillis();
        // A future date gives a negative gap, which falls into the first branch and reads as just
        // now.
        long timeGap = curTime - date;
        if (timeGap < DateUtils.MINUTE_IN_MILLIS) {// 1分钟以内，显示刚刚
            friendTime = "刚刚";
        } else if (timeGap < DateUtils.HOUR_IN_MILLIS) {// 1小时以内，显示XX分钟前
            // Integer division floors the value, so a gap of 59 min 59 s gives 59 minutes.
            long minutes = timeGap / DateUtils.MINUTE_IN_MILLIS;
            friendTime = minutes + "分钟前";
        } else if (timeGap <= DateUtils.DAY_IN_MILLIS) {// 当日之内，显示XX小时前
            // This branch includes exactly 24 hours, so hours run from 1 to 24; e.g. a 90-minute
            // gap gives 5,400,000 / 3,600,000 = 1.
            long hours = timeGap / DateUtils.HOUR_IN_MILLIS;
            friendTime = hours + "个小时前";
        } else {
            // 计算一下当前日期和比较的日期距离今天的天数
            Calendar todayCalendar = new GregorianCalendar();
            // Resets the calendar to 00:00:00 of the current day.
            todayCalendar.set(todayCalendar.get(Calendar.YEAR),
                    todayCalendar.get(Calendar.MONTH),
                    todayCalendar.get(Calendar.DATE), 0, 0, 0);

            // 计算出今天开始的时刻
            long todayStartTime = todayCalendar.getTimeInMillis();
            // 昨日开始的时刻
            Calendar yesterdayCalendar = new GregorianCalendar();
            // DATE - 1 relies on the lenient GregorianCalendar to roll back across month and year
            // starts, e.g. day 1 of March becomes the last day of February.
            yesterdayCalendar.set(yesterdayCalendar.get(Calendar.YEAR),
                    yesterdayCalendar.get(Calendar.MONTH),
                    yesterdayCalendar.get(Calendar.DATE) - 1, 0, 0, 0);

            long yesterdayStartTime = yesterdayCalendar.getTimeInMillis();

            // A date more than 24 hours old can still land here: an item from 23:00 yesterday,
            // read at 23:30 today, is past the hour branch yet counts as yesterday. Anything
            // earlier is printed as yyyy-MM-dd.
            if (todayStartTime > date && date >= yesterdayStartTime) {
                // 当日开始时间之前，属于昨天
                friendTime = "昨天";
            } else {
                // 再之前，显示日期
                friendTime = formatTime(date, "yyyy-MM-dd");
            }
        }

        return friendTime;
    }

    /**
     * 将指定的可变参数转换为List
     *
     * @param values
     * @return
     */
    public static <T> List<T> asList(T... values) {
        // Returns a new growable ArrayList, unlike Arrays.asList; a null array argument throws
        // NullPointerException in the loop.
        List<T> result = new ArrayList<T>();
        for (T value : values) {
            result.add(value);
        }

        return result;
    }


    /**
     * 获取当前进程名
     *
     * @param context
     * @return
     */
    private static String getProcessName(Context context) {
        // Looks up this process's own pid among the running app processes and returns null when no
        // entry matches.
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        for (RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * byte[]到String的转换
     *
     * @param bytes    原字节数组
     * @param encoding 编码方式
     * @return String （如果转换失败，则返回null）
     */
    public static String bytesToString(byte[] bytes, String encoding) {
        String str = null;
        if (bytes != null) {
            // Null input gives null, and empty input gives "" without using the encoding; an
            // unknown encoding is swallowed and also gives null.
            if (bytes.length == 0) {
                str = "";
            } else {
                try {
                    str = new String(bytes, encoding);
                } catch (Exception e) {
                }
            }
        }
        return str;
    }

    /**
     * 判断当前的铃声模式是否为普通模式
     * @param context
     * @return
     */
    public static boolean isRingNormalMode(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only RINGER_MODE_NORMAL counts, so silent and vibrate modes both return false.
        boolean isNormalMode = (AudioManager.RINGER_MODE_NORMAL == audioManager.getRingerMode());
        Logger.debug("IflyHelper", "isRingNormalMode() | " + isNormalMode);
        return isNormalMode;
    }

    /**
     * 播放提示音
     * @param ringPath 提示音在assets中的路径
     */
    public static void playNoticeRing(Context context, String ringPath) {
        Logger.debug("IflyHelper", "playNoticeRing(), ringPath=" + ringPath);

        try {
            context.getAssets().openFd(ringPath);
        } catch (IOException e) {
            Logger.error("IflyHelper", "playAssetRing()| error happened", e);
        }
    }
    /**
     * 从文章内容中提取有意义文字作为标题
     *
     * @param content 文章内容
     * @return
     */
    public static String extractTitle(String content) {
        // 利用"，",",",".", "？","。","，", ", "!","！","?",双引号(英文和中文)作为分割，作为文章的标题
        String docTitle = "文章";

        // Null or empty content keeps the default title. Otherwise the first char in U+0021 to
        // U+007E or in the U+2E80 to U+FE4F block starts the title, so leading spaces, line breaks
        // and chars outside these ranges are dropped.
        if (!CommonUtils.isCharSequenceEmpty(content)) {

            // 先提取一次标题，找到汉字、英文、标点符号（更多标点符号可添加后面的正则中）、以及常用日文字符集的起始位
            String contentRegexStart = "[\\u0021-\\u007E\\u2E80-\\uFE4F]";
            Matcher matcherStart = Pattern.compile(contentRegexStart)
                    .matcher(content);
            if (matcherStart.find()) {
                content = content.substring(matcherStart.start());// 从匹配中的第一个字符开始截取之后的内容
            }

            // 用正则表达式找到出现的有效字符串
            String regexPath = "^[^，,。\"“！\\!\\?？\\r\\n]+";
            // Takes the leading run up to the first comma, full stop, quote, exclamation or
            // question mark, or line break; e.g. "  你好，世界" becomes "你好".
            Matcher matcherPath = Pattern.compile(regexPath).matcher(content);

            if (matcherPath.find()) {
                docTitle = matcherPath.group(0);
            } else {
                // Reached when the text starts with one of those marks, because the pattern above
                // needs at least one char; "!!abc" then yields its whole first line "!!abc".
                String titleRegex = "^[^\\r\\n]+";
                Matcher matcherTitle = Pattern.compile(titleRegex).matcher(
                        content);

                // 查看第一个换行，然后截取该换行符之前的所有内容作为标题数据
                if (matcherTitle.find()) {
                    docTitle = matcherTitle.group(0);
                }
            }
        }

        return docTitle;
    }

    /**
     * 获取去掉扩展名后的文件名称
     * @param filePath
     * @return
     */
    public static String getFileNameWithoutExtension(String filePath, String defaultFileName) {
        // An empty path returns defaultFileName unchanged.
        if(!isCharSequenceEmpty(filePath)) {
            // lastIndexOf gives -1 when there is no slash, so the +1 keeps the whole string; e.g.
            // "/x/y/a.b.mp3" gives "a.b", and "/x/.nomedia" gives an empty name.
            String fileNameStr = filePath.substring(filePath.lastIndexOf("/") + 1);
            int extStartIndex = fileNameStr.lastIndexOf(".");
            defaultFileName = fileNameStr.substring(0,
                    extStartIndex == -1 ? fileNameStr.length() : extStartIndex);
        }

        return defaultFileName;
    }

    /**
     * 获取filePath的后缀,包含".",比如,filePath="http://xxxx/xxxxx/aaa.mp3",返回的值是".mp3"
     *
     * @param filePath
     * @return
     */
    public static String getFileExtension(String filePath) {
        String extension = null;
        if (!isCharSequenceEmpty(filePath)) {
            // The dot is kept, so "b.MP3" gives ".MP3"; a path without a dot gives null.
            int index = filePath.lastIndexOf('.');
            if (index >= 0) {
                extension = filePath.substring(index);
            }
        }

        return extension;
    }

    /**
     * 检查文件名称或路径的扩展名是否与指定的扩展名一致（不区分大小写）
     *
     * @param path
     * @param extension
     * @return
     */
    public static boolean isExtensionMatch(String path, String extension) {
        // extension must include the dot; e.g. ".mp3" matches "a/b.MP3" because the comparison
        // ignores case.
        return !isCharSequenceEmpty(path) && !isCharSequenceEmpty(extension)
                && extension.equalsIgnoreCase(getFileExtension(path));
    }

    /**
     * 判断指定的字符是否为标点符号
     *
     * @param ch
     * @return
     */
    public static boolean isPunctuation(char ch) {
        boolean result = false;
        // Linear scan over the ten chars; the first match ends the loop.
        for (char sourceChar : PUNCTUATION_CHARS) {
            if (ch == sourceChar) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * 将字符串转为长整型
     *
     * @param strValue 要转为long类型的字符串
     * @return 转换转果。 如果strValue为null或空字符串或不可转，返回-1
     */
    public static long parseLongSafe(String strValue) {
        // Same sentinel rule as parseIntSafe: -1 stands for both the input "-1" and unparseable
        // input.
        long result = -1l;
        try {
            result = Long.parseLong(strValue);
        } catch (Exception e) {

        }

        return result;
    }
    /**
     * 判断当前进程是否为主进程，获取不到Context时返回false
     *
     * @return
     */
    public static boolean isMainProcess() {
        // The main process name equals the package name; secondary processes carry a ":suffix", so
        // they return false here.
        Context context = ReadAssistantApp.getAppContext();
        if (context == null) {
            return false;
        }

        return StringUtils.isEqual(getProcessName(context),
                context.getPackageName());
    }


   /**
     * 判断当前进程是否为指定名称的进程，获取不到Context时返回false
     *
     * @param processName 要校验的进程名称中自己定义的部分，不含主包名，比如com.iflytek.readassistant:voice，则只需传入
     *                    voice即可
     * @return
     */
    public static boolean isProcessNamed(String processName) {
        boolean isNamed = false;
        // An empty processName returns false without any lookup; otherwise the expected name is
        // the package name plus ':' plus processName.
        if (!StringUtils.isEmpty(processName)) {
            Context context = ReadAssistantApp.getAppContext();
            if (context != null) {
                isNamed = StringUtils.isEqual(getProcessName(context), context.getPackageName() + ":" + processName);
            }
        }

        return isNamed;
    }

    /**
     * 获取App的名称
     *
     * @return
     */
    public static String getAppName() {
        // Without a context, the fallback literal is returned and nothing is cached, so a later
        // call that has a context still loads the string resource.
        if (appName == null) {
            Context context = ReadAssistantApp.getAppContext();
            if (context == null) {
                return "海豚有声";
            }
            appName = context.getString(R.string.readassistant_app);
        }

        return appName;
    }


    public static String boolToString(boolean bool) {
        // Encodes true as "1" and false as "0".
        return bool ? "1" : "0";
    }
}
