/*
 * Captures live thread stacks and the device log for crash reports. Both thread methods take a
 * snapshot through getAllThreadStackTraces, which turns any failure into null, and write each
 * stack as one frame per line, capped near 20,000 characters. getThreadInfoByName returns the
 * first thread whose name matches, while getCurrentThreadsInfo wraps every thread. getSystemLogCat
 * dumps logcat and keeps only the newest maxSize characters.
 */
package com.iflytek.crashcollect.util;

import com.iflytek.crashcollect.baseinfocollect.ThreadInfo;
import com.iflytek.crashcollect.util.process.ProcessUtils;
import com.iflytek.crashcollect.util.file.FileUtil;
import com.iflytek.crashcollect.util.string.StringUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;

/**
 * 动态信息工具类
 *
 */
public class DynamicInfoUtils {


    /**
     * Returns null only for a null thread; a null stack array gives an empty trace. The length
     * check runs before each frame, so the text can pass the limit by one frame: at 19,990
     * characters an 80-character frame is still added, making 20,071 with its newline, and only
     * then is the note appended and the loop stopped.
     */
    private static ThreadInfo buildThreadInfo(Thread thread, StackTraceElement[] stackTraceElements) {
        if (thread == null) {
            return null;
        } else {
            long id = thread.getId();
            String name = thread.getName();
            StringBuilder builder = new StringBuilder();
            if (stackTraceElements != null) {
                // 限制堆栈大小, 避免数据爆炸
                int stackLimitSize = 20000;
                for (StackTraceElement element : stackTraceElements) {
                    if (builder.length() >= stackLimitSize) {
                        builder.append("\n[Stack over limit size :" + stackLimitSize + " , has been cutted !]");
                        break;
                    }
                    builder.append(element.toString()).append('\n');
                }
            }
            String stackTrace = builder.toString();
            return new ThreadInfo(id, name, stackTrace);
        }
    }

    /**
     * 通过线程名字得到Thread信息
     *
     * @param threadName 线程名
     * @return ThreadInfo
     */
    public static ThreadInfo getThreadInfoByName(String threadName) {

        // An empty or null name, a failed snapshot and no match all return null.
        if (StringUtils.isEmpty(threadName)) {
            return null;
        }

        Map<Thread, StackTraceElement[]> threadHashMap = getAllThreadStackTraces();
        if (threadHashMap == null || threadHashMap.isEmpty()) {
            return null;
        }

        // The map's iteration order is unspecified, so when several threads share the name, which
        // one is returned is not fixed.
        for (Map.Entry<Thread, StackTraceElement[]> entry : threadHashMap.entrySet()) {
            Thread thread = entry.getKey();
            if (StringUtils.equals(threadName, thread.getName())) {
                StackTraceElement[] stackTraceElements = entry.getValue();
                StringBuilder stackSb = new StringBuilder();
                if (stackTraceElements != null) {
                    // 限制堆栈大小, 避免数据爆炸
                    int stackLimitSize = 20000;
                    for (StackTraceElement stackTraceElement : stackTraceElements) {
                        if (stackSb.length() >= stackLimitSize) {
                            stackSb.append("\n[Stack over limit size :" + stackLimitSize + " , has been cutted !]");
                            break;
                        }
                        stackSb.append(stackTraceElement.toString());
                        stackSb.append('\n');
                    }
                }

                String stack = stackSb.toString();

                // Uses the requested name, which equalled the thread's name when it was matched.
                ThreadInfo threadInfo = new ThreadInfo(thread.getId(), threadName, stack);

                return threadInfo;
            }
        }
        return null;
    }

    private static Map<Thread, StackTraceElement[]> getAllThreadStackTraces() {
        Map<Thread, StackTraceElement[]> allStackTraces = null;
        try {
            // Any Throwable is logged in debug mode and turns into a null return, which callers
            // treat as no data.
            allStackTraces = Thread.getAllStackTraces();
        } catch (Throwable throwable) {
            if (Logging.isDebugable()) {
                Logging.d("DynamicInfoUtils", "getAllThreadStackTraces error", throwable);
            }
        }
        return allStackTraces;
    }

    /**
     * Returns null when the snapshot is null or iteration fails; otherwise one entry per thread,
     * which may be an empty list.
     */
    public static ArrayList<ThreadInfo> getCurrentThreadsInfo() {
        ArrayList<ThreadInfo> threadMsgs = null;
        try {
            Map<Thread, StackTraceElement[]> stackMap = getAllThreadStackTraces();
            if (stackMap != null) {
                threadMsgs = new ArrayList<>();
                for (Map.Entry<Thread, StackTraceElement[]> entry : stackMap.entrySet()) {
                    Thread thread = entry.getKey();
                    StackTraceElement[] stackElements = entry.getValue();
                    ThreadInfo info = buildThreadInfo(thread, stackElements);
                    threadMsgs.add(info);
                }
            }
        } catch (Throwable throwable) {
            if (Logging.isDebugable()) {
                Logging.e("DynamicInfoUtils", "getCurrentThreadsInfo error", throwable);
            }
        }
        return threadMsgs;
    }


    /**
     * 获取系统日志缓存
     *
     * @param maxSize 保留的最大字符数，不大于0时不限制
     * @return 日志文本，出错时为null
     */
    public static String getSystemLogCat(int maxSize) {
        Process process = null;
        InputStream is = null;
        BufferedReader reader = null;
        String buffer = null;
        try {
            // The -d flag dumps the current buffer and exits, so the read loop ends; -v threadtime
            // prefixes each line with date, time, pid and tid.
            process = Runtime.getRuntime().exec("logcat -d -v threadtime");
            is = process.getInputStream();
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
                // Trims from the front so only the newest maxSize characters remain: with maxSize
                // 10 and 14 buffered characters, the first 4 are deleted.
                if (maxSize > 0 && builder.length() > maxSize) {
                    builder.delete(0, builder.length() - maxSize);
                }
            }
            buffer = builder.toString();
        } catch (Throwable e) {
            if (Logging.isDebugable()) {
                Logging.e("DynamicInfoUtils", "getSystemLogCat | error", e);
            }
        } finally {
            // The stream, reader and process are released on every path; on failure buffer stays
            // null.
            FileUtil.closeQuietly(is);
            FileUtil.closeQuietly(reader);
            ProcessUtils.destroy(process);
        }
        return buffer;
    }

}
