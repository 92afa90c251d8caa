/*
 * Parses an ANR trace file into TraceEntity objects, one per process block. The file is read once,
 * forward only: readUntilMatch skips to a block's start line, then to its command line, then
 * alternates between thread header lines and the block's end line, with readThreadHeader and
 * readStackLines consuming each thread's body. Every value found is pushed into a TraceFileParser
 * that was given the result list, and a false return from it stops parsing. Any exception stops
 * parsing too, but what was already collected stays in the returned list.
 */
package com.iflytek.crashcollect.anr;

import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.file.FileUtil;
import com.iflytek.crashcollect.util.string.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnrTraceParser {
    private final String tag = "AnrTraceParser";
    /**
     * Holds only the parser made for the latest call; parseTrace creates a fresh one for each
     * file.
     */
    private TraceFileParser resultListener;

    public AnrTraceParser() {
    }

    /*
    ----- pid <pid> at yyyy-MM-dd HH:mm:ss -----
    Cmd line: <process name>
     */
    public List<TraceEntity> parseTrace(String filename) {
        // Returns null for an empty file name; otherwise the list handed to TraceFileParser, which
        // may be empty when the file is missing or holds no block.
        Logging.v("AnrTraceParser", "start | filename = " + filename);
        List<TraceEntity> list = null;
        if (!StringUtils.isEmpty(filename)) {
            list = new ArrayList<TraceEntity>();
            resultListener = new TraceFileParser(list);
            parseFile(filename, resultListener);
        }
        return list;
    }

    private void parseFile(String filename, TraceFileParser traceFileParser) {
        Logging.v("AnrTraceParser", "parser | filename = " + filename);
        if (StringUtils.isEmpty(filename)) {
            return;
        }

        File file = new File(filename);
        if (!file.exists()) {
            return;
        }

        BufferedReader bis = null;
        try {
            bis = new BufferedReader(new FileReader(file));

            //----- pid <pid> at yyyy-MM-dd HH:mm:ss -----
            Pattern pidStartPatten = Pattern.compile("-{5}\\spid\\s\\d+\\sat\\s\\d+-\\d+-\\d+\\s\\d{2}:\\d{2}:\\d{2}\\s-{5}");

            //----- end 31952 -----
            Pattern pidEndPatten = Pattern.compile("-{5}\\send\\s\\d+\\s-{5}");

            //Cmd line: <process name>
            Pattern cmdLinePatter = Pattern.compile("Cmd\\sline:\\s(\\S+)");

            //"OkHttp Dispatcher" daemon prio=5 tid=32 TIMED_WAITING
            //"Thread-1" prio=5 tid=15 TIMED_WAITING
            Pattern threadStartPatter = Pattern.compile("\".+\"\\s(daemon\\s){0," +
                    "1}prio=\\d+\\stid=\\d+\\s.*");

            // One instance serves the whole file; it parses in the device's default time zone, so
            // anrTime is epoch millis for that local wall-clock time.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.US);
            while (true) {
                Object[] pidStartObjs = readUntilMatch(bis, new Pattern[]{pidStartPatten});
                if (pidStartObjs == null) {
                    break;
                }

                //----- pid <pid> at yyyy-MM-dd HH:mm:ss -----
                String pidStartLine = pidStartObjs[1].toString();
                // Splitting on single spaces, "----- pid 123 at <date> <time> -----" gives index 2
                // = "123", 4 = the date and 5 = the time; the start pattern ensures exactly this
                // shape.
                String[] fiveParts = pidStartLine.split("\\s");
                long pid = Long.parseLong(fiveParts[2]);
                String timeStr = fiveParts[4] + " " + fiveParts[5];
                long anrTime = simpleDateFormat.parse(timeStr).getTime();
                //Cmd line: <process name>
                Object[] cmdParts = readUntilMatch(bis, new Pattern[]{cmdLinePatter});
                // A block without a command line ends parsing of the whole file.
                if (cmdParts == null) {
                    break;
                }
                String cmdLine = cmdParts[1].toString();
                // find must run before group; the pattern already matched this whole line, so
                // group 1 is the first non-space token after "Cmd line: ".
                Matcher matcher = cmdLinePatter.matcher(cmdLine);
                matcher.find();
                matcher.group(1);
                String processName = matcher.group(1);
                // A false return stops reading the file, keeping what was already collected.
                if (!traceFileParser.startProcess(pid, anrTime, processName)) {
                    break;
                }

                // Inside one block each matched line is either a thread header or the block's end;
                // lines matching neither are skipped by readUntilMatch.
                while (true) {
                    Object[] objs = readUntilMatch(bis, new Pattern[]{threadStartPatter,
                            pidEndPatten});
                    if (objs == null) {
                        break;
                    }
                    Object begin = objs[0];
                    String beginLine = objs[1].toString();
                    // readUntilMatch returns the Pattern object itself, so identity tells which
                    // one matched.
                    if (begin == threadStartPatter) {
                        String tidStr;
                        String threadName;
                        //"Thread-1" prio=5 tid=15 TIMED_WAITING
                        Matcher m1 = Pattern.compile("\".+\"").matcher(beginLine);
                        m1.find();
                        String threadNameStr = m1.group();
                        threadName = threadNameStr.substring(1, threadNameStr.length() - 1);//去除双引号
                        // Case-sensitive, so only an upper-case "NATIVE" anywhere on the header
                        // line marks the thread.
                        boolean isNative = beginLine.contains("NATIVE");
                        m1 = Pattern.compile("tid=\\d+").matcher(beginLine);
                        m1.find();
                        tidStr = m1.group();
                        tidStr = tidStr.substring(tidStr.indexOf("=") + 1);
                        int tid = Integer.parseInt(tidStr);
                        // The three lines after the header become threadInfo and the following
                        // lines up to a blank line the stack; threadInfo is null if the file ends
                        // within those three lines.
                        String threadInfo = readThreadHeader(bis);
                        String threadStack = readStackLines(bis);
                        if (!traceFileParser.addThread(threadName, tid, threadInfo, threadStack,
                                isNative)) {
                            // Returns at once rather than breaking; the finally block still closes
                            // the reader.
                            return;
                        }
                    } else {
                        // end
                        //----- end 31952 -----
                        String[] parts = beginLine.split("\\s");
                        // parts[2] of "----- end 123 -----" is the pid; after a successful end the
                        // outer loop looks for the next block start.
                        if (!traceFileParser.endProcess(Long.parseLong(parts[2]))) {
                            return;
                        }
                        break;
                    }
                }
            }

        } catch (Exception e) {
            // A malformed number or date also lands here and ends parsing.
            Logging.e("AnrTraceParser", "parser error", e);
        } finally {
            FileUtil.closeQuietly(bis);
        }
    }

    /**
     * 读取直到某一行完全匹配任一正则，返回 {匹配的正则, 该行}；读到末尾返回 null
     */
    protected static Object[] readUntilMatch(BufferedReader reader, Pattern[] patterns) throws IOException {
        Object[] rst = null;
        if (reader == null || patterns == null) {
            return rst;
        }

        String buffer;
        // matches() needs the whole line to match; patterns are tried in array order, so the first
        // listed wins when a line fits several. Every unmatched line read is consumed and lost.
        while ((buffer = reader.readLine()) != null) {
            for (Pattern pattern : patterns) {
                Matcher matcher = pattern.matcher(buffer);
                if (matcher.matches()) {
                    return new Object[]{pattern, buffer};
                }
            }
        }
        return rst;
    }

    /**
     * 读取线程头
     */
    protected static String readThreadHeader(BufferedReader reader) throws IOException {
        String result = null;
        StringBuffer strBuf = new StringBuffer();
        // Exactly three lines are taken, each followed by "!@#", e.g. a, b, c give "a!@#b!@#c!@#";
        // if the file ends sooner, the lines read are dropped and null is returned.
        for (int i = 0; i < 3; i++) {
            String line = reader.readLine();
            if (line == null) {
                result = null;
                return result;
            }
            strBuf.append(line).append("!@#");
        }
        result = strBuf.toString();
        return result;
    }

    /**
     * 读取线程堆栈信息
     */
    protected static String readStackLines(BufferedReader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        String stackInfo;
        // Ends at a blank or whitespace-only line, which is consumed, or at end of file.
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                break;
            }

            if ((line.trim().length() <= 0)) {
                break;
            }

            //最多只保留100行，总长度不得超过10K，超出的行读取后丢弃
            if (count < 100) {
                // Limits apply per line: after 100 kept lines everything is dropped, and a line
                // that would bring the kept text to 10240 characters is dropped while a shorter
                // later line can still be kept. Example: with 10200 characters kept, a
                // 50-character line is dropped but a following 20-character one is kept.
                if (sb.length() + line.length() < 10240) {
                    sb.append(line).append("!@#");
                    count++;
                }
            }
        }
        stackInfo = sb.toString();
        return stackInfo;
    }
}
