/*
 * Collects an app's own log lines, which are attached to the next crash record through getLog.
 */
package com.iflytek.crashcollect.customlog;

/**
 * 自定义日志写入接口，日志随下一次崩溃记录一起保存
 */
public interface LogWriter {

    String getLog();

    void log(String level, String tag, String msg);

    void log(String level, String tag, String msg, Throwable tr);

    void setMaxSize(int maxSize);
}
