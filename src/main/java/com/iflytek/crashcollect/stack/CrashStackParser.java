/*
 * Picks out the single stack line a crash report should be grouped by, and the key that goes with
 * it. Stacks arrive as one string whose frames are split on newlines, the "!@#" marker or "\tat "
 * (with an optional frame number); each finder then takes the first frame accepted by
 * CrashUtils.isIflytekPackage or NativeLibChecker.isNativeLib, with the first line as the fallback
 * when needRemedy is set. extractStacks is the entry point: it branches on the crash kind through
 * CrashUtils and calls the Java, combined or ANR finder, and returns the exception name beside the
 * chosen line.
 */
package com.iflytek.crashcollect.stack;

import com.iflytek.crashcollect.base.NativeLibChecker;
import com.iflytek.crashcollect.baseinfocollect.ThreadInfo;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.util.CrashUtils;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.collection.CollectionUtil;
import com.iflytek.crashcollect.util.string.StringUtils;

import java.util.List;

public class CrashStackParser {
  /**
   * javacrash中，找该异常堆栈关联的代码行
   */
  public static String getJavaCrashLine(String cleancrashstack) throws StackException {
    // Always asks for the fallback, so with two or more frames the result is never null even when
    // no frame matches.
    return findJavaCrashLine(cleancrashstack, true);
  }

  /**
   * Existing newlines are removed first so that only "!@#" and "\tat " mark frame breaks. Example:
   * "java.lang.X\tat a.B.c(B.java:1)\tat d.E.f(E.java:2)" becomes three lines, the header then the
   * two frames. A null argument throws because contains is called on it.
   */
  public static String cleanStack(String crashstack) {
    String str = crashstack;
    if (str.contains("\n"))
      str = str.replace("\n", "");
    return StringUtils.trim(str.replace("!@#", "\n").replace("\tat ", "\n"));
  }

  private static String findJavaCrashLine(String cleancrashstack, boolean needRemedy)
      throws StackException {
    if (StringUtils.isEmpty(cleancrashstack)) {
      throw new StackException("crashstack is null");
    }
    String cleanstack = cleanStack(cleancrashstack);
    String[] items = cleanstack.split("\n");
    if (items == null || items.length == 0) {
      throw new StackException("crashstack is null");
    }
    String rs = null;
    // Index 0 holds the exception header, so the search and the fallback both start at index 1.
    if (items.length != 1) {
      if (needRemedy && items.length >= 2) {
        rs = items[1];
      }
      for (int i = 1; i < items.length; i++) {
        String str = items[i];
        // Suppressed and Caused by header lines are passed over even if they name a matching
        // package, so only real frames are chosen.
        if (!(str.contains("Suppressed ") || str.contains("Caused by "))
            && CrashUtils.isIflytekPackage(str)) {
          rs = str;
          break;
        }
      }
      return StringUtils.trim(rs);
    } else {
      // A one-line stack has no frames beyond the header, so the header itself is returned, and
      // only when needRemedy is set.
      if (needRemedy) {
        rs = items[0];
      }
      return rs;
    }
  }

  /**
   * nativecrash中，找该异常堆栈关联的代码行
   */
  public static String getNativeCrashLine(String nativecrashstack, boolean needRemedy)
      throws CrashStackException {
    if (StringUtils.isEmpty(nativecrashstack)) {
      throw new CrashStackException("crashstack is null");
    }
    String str = nativecrashstack;
    // Numbered frames such as "\tat 12 " are split before the plain "\tat " replace, which would
    // otherwise leave the number at the start of the line.
    str = str.replaceAll("\tat [0-9]+ ", "\n");
    str = str.replace("!@#", "\n").replace("\tat ", "\n");
    String[] items = str.split("\n");
    // A string made only of separators splits to an empty array, which is reported as a missing
    // stack.
    if (items == null || items.length == 0) {
      throw new CrashStackException("crashstack is null");
    }
    String rs = null;
    if (needRemedy) {
      rs = items[0];
    }
    // Unlike findJavaCrashLine this search starts at index 0, so the first line can be chosen if
    // it matches.
    for (int i = 0; i < items.length; i++) {
      str = items[i];
      if (CrashUtils.isIflytekPackage(str)) {
        rs = str;
        break;
      }
    }
    return StringUtils.trim(rs);
  }

  /**
   * The Java stack is tried first with no fallback; if that finds no matching frame or throws, the
   * line comes from findNativeCrashLine on the native stack with fallback on. When that native
   * stack is empty, findNativeCrashLine throws StackException.
   */
  public static String getCrashStackLine(String nativecrashstack, String cleanjavacrashstack)
      throws CrashStackException, StackException {
    if (StringUtils.isEmpty(nativecrashstack) && StringUtils.isEmpty(cleanjavacrashstack)) {
      throw new CrashStackException("nativestack and javastack is null");
    }
    String str = null;
    try {
      if (!StringUtils.isEmpty(cleanjavacrashstack)) {
        // A single-line Java stack that has ")" but no separator gets a newline after every ")",
        // turning "a.B.c(B.java:1)d.E.f(E.java:2)" into two frames.
        String javastracestr = !(cleanjavacrashstack.contains("\n")
            || cleanjavacrashstack.contains("\tat ") || !cleanjavacrashstack.contains(")"))
                ? cleanjavacrashstack.replace(")", ")\n") : cleanjavacrashstack;
        str = getNativeCrashLine(javastracestr, false);
      }
    } catch (Exception e) {
      str = null;
    }
    if (str == null) {
      str = findNativeCrashLine(nativecrashstack, true);
    }
    return str;
  }

  /**
   * 通过以下规则获取当前异常堆栈关联代码行（非完成过滤，仍保留lib段的内容） 优先返回crashstack中能够精确关联流程代码的行；若误处理，则返回第一行数据
   */
  public static String findNativeCrashLine(String nativecrashstack, boolean needRemedy)
      throws StackException {
    if (StringUtils.isEmpty(nativecrashstack)) {
      throw new StackException("nativestack is null");
    }
    String str = nativecrashstack;
    str = str.replaceAll("\tat [0-9]+ ", "\n");
    String[] items = str.split("\n");
    // A stack that does not split returns unchanged, without trimming.
    if (items == null || items.length == 0 || items.length == 1) {
      return str;
    }
    String rs = null;
    // The fallback is the first line that has text, which passes over the empty lines left by
    // adjacent separators.
    if (needRemedy) {
      for (String item : items) {
        if (StringUtils.hasText(item)) {
          rs = item;
          break;
        }
      }
    }
    // A native library line wins over the fallback; when neither is found the result stays null.
    for (String item : items) {
      if (NativeLibChecker.isNativeLib(item)) {
        rs = item;
        break;
      }
    }
    return StringUtils.trim(rs);
  }

  public static String getAnrStack(String cleanmainthreadstack,
      List<ThreadInfo> mapcrashstackstr) throws CrashStackException, StackException {
    if (StringUtils.isEmpty(cleanmainthreadstack)
        && CollectionUtil.isEmpty(mapcrashstackstr)) {
      throw new StackException("mainThread and threadsinfos is null");
    }
    String stack = null;
    try {
      // The main-thread stack gets a fallback line only when there is no thread list, so with a
      // list present an unmatched main stack gives way to the list's "main" entry.
      boolean isDefaultLine = CollectionUtil.isEmpty(mapcrashstackstr);
      stack = StringUtils.isEmpty(cleanmainthreadstack) ? null : getNativeCrashLine(cleanmainthreadstack, isDefaultLine);
    } catch (Exception e) {
      if (Logging.isDebugable()) {
        Logging.e("ContentValues", "extractAnr error", e);
      }
    }
    // Returns null if no thread in the list is named "main".
    if (stack == null) {
      for (ThreadInfo threadInfo : mapcrashstackstr) {
        if ("main".equals(threadInfo.threadName)) {
          stack = getNativeCrashLine(threadInfo.threadStack, true);
          break;
        }
      }
    }
    return stack;
  }


  /**
   * 解析异常类型，抽取相应类型的标识和对应的异常堆栈
   */
  public static String[] extractStacks(CrashInfo crashInfo)
      throws CrashStackException, StackException {
    if (crashInfo == null) {
      throw new CrashStackException("crashmap is null");
    }
    String stack = null;
    String key = crashInfo.exname;
    String cstack = crashInfo.crashStack;
    // The isOtherCrash check comes first, so a record it accepts never reaches the Java or native
    // branches.
    if (CrashUtils.isOtherCrash(crashInfo)) {
      stack = getJavaCrashLine(cstack);
    } else if (CrashUtils.isJavaCrash(crashInfo)) {
      // crashStack is passed as the native stack and javaStack as the Java stack, so javaStack is
      // searched first.
      stack = CrashStackParser.getCrashStackLine(cstack, crashInfo.javaStack);
      if (StringUtils.hasText(key)) {
          // Drops a trailing " at 0x…" suffix from the name, so "Foo at 0x7f3a" becomes "Foo".
          key = key.trim().replaceAll(" at 0x[0-9a-z]*$", "");
      }
    } else if (CrashUtils.isNativeCrash(crashInfo)) {
      stack = getAnrStack(crashInfo.anrthread, crashInfo.threadsInfos);
    } else {
      throw new CrashStackException("unsupport type!");
    }
    // Index 0 is the key and index 1 the line; both are turned to "" instead of null by
    // trimToEmpty.
    return new String[] {StringUtils.trimToEmpty(key), StringUtils.trimToEmpty(stack)};
  }

}
