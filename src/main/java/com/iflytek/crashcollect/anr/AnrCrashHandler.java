/*
 * Watches the system ANR trace folder and turns a trace that belongs to this app into a CrashInfo
 * for the registered CrashCallback. An AnrFileObserver forwards each finished write to
 * handleTraceFileEvent, which filters by file name and a 10 second window, copies the file into
 * the app's private files folder and schedules a ParseTask on the Handler 500 ms later, replacing
 * any task still pending. The task checks the copy for the package name and calls handleTraceFile,
 * which parses it with AnrTraceParser, confirms through ProcessUtils that this process is in an
 * error state, and builds and reports at most one CrashInfo. init must run before start so the
 * callback is set and stale copies are cleared.
 */
package com.iflytek.crashcollect.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.os.FileObserver;
import android.os.Handler;

import com.iflytek.crashcollect.base.CollectorModule;
import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.baseinfocollect.ThreadInfo;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.util.DynamicInfoUtils;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.collection.CollectionUtil;
import com.iflytek.crashcollect.util.file.FileCopier;
import com.iflytek.crashcollect.util.file.FileUtil;
import com.iflytek.crashcollect.util.process.ProcessUtils;
import com.iflytek.crashcollect.util.string.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 如果检测到需要记录的 ANR，则会回调给 {@link CrashCallback}。
 *
 * **/
public class AnrCrashHandler implements CollectorModule {
    /**
     * Non-null exactly while monitoring; handleTraceFileEvent ignores events once stopMonitor has
     * cleared it.
     */
    private FileObserver anrFileObserver;
    /**
     * Package-visible so ParseTask can read the package name through its owner.
     */
    Context context;
    /**
     * Runs each ParseTask; stopMonitor sets it to null, after which events can no longer post or
     * cancel tasks.
     */
    private Handler handler;
    /**
     * Delay in milliseconds before a copied trace is parsed, so writes that follow within this
     * window replace the pending task.
     */
    private final int parseDelay = 500;
    /**
     * The task posted but not yet finished; ParseTask clears it when done, and
     * handleTraceFileEvent cancels it and deletes its copy when a newer trace arrives.
     */
    ParseTask parseTask;
    /**
     * anrTime of the last reported trace entity, or -1 before any; used both to drop events within
     * 10 seconds of it and to skip an entity with the same timestamp.
     */
    private long lastAnrTime = -1;

    private CrashCallback crashCallback;

    public AnrCrashHandler(final Context context, final Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void init(CrashCallback callback) {
        if (Logging.isDebugable()) {
            Logging.d("AnrCrashHandler", "init");
        }
        // Without a callback, handleAnr and notifyCrash drop every result.
        crashCallback = callback;
        // Deletes trace copies left by earlier runs, since a copy is otherwise removed only by its
        // own ParseTask or when it is replaced.
        AnrHelper.clearCache(context);
    }

    @Override
    public void start() {
        startMonitor();
    }

    private void startMonitor() {
        // Repeated start calls are harmless; only one observer exists at a time.
        if (anrFileObserver == null) {
            // Only CLOSE_WRITE is requested, so a trace is handled after its writer closes it
            // rather than on every partial write.
            anrFileObserver = new AnrFileObserver(this, "/data/anr/", FileObserver.CLOSE_WRITE);
            anrFileObserver.startWatching();
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "startMonitor");
            }
        } else {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "startMonitor | anr file observer is exists");
            }
        }
    }

    @Override
    public void stop() {
        stopMonitor();
    }

    private void stopMonitor() {
        if (anrFileObserver != null) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "stopMonitor");
            }
            anrFileObserver.stopWatching();
            anrFileObserver = null;
            // A task already posted stays on the handler's queue and still runs, but no new task
            // can be posted or removed.
            handler = null;
        } else {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "stopMonitor | it has stopped!");
            }
        }
    }

    /**
     * 处理 trace 文件事件：复制到缓存目录后，延迟交给 {@link ParseTask} 解析
     */
    synchronized void handleTraceFileEvent(final int event, String path) {
        if (Logging.isDebugable()) {
            Logging.v("AnrCrashHandler", "handleTraceFileEvent | event = " + event + ", path = " + path);
        }
        // Returns here once stopMonitor has cleared the observer, so late events are ignored.
        if (anrFileObserver == null) {
            if (Logging.isDebugable()) {
                Logging.w("AnrCrashHandler", "handleTraceFileEvent | anrFileObserver is null");
            }
            return;
        }

        if (StringUtils.isEmpty(path)) {
            if (Logging.isDebugable()) {
                Logging.w("AnrCrashHandler", "handleTraceFileEvent | path is null");
            }
            return;
        }

        long time;
        // Math.abs makes the window hold in both directions. With lastAnrTime at -1 the difference
        // is about the current epoch millis, so the first event passes; an event 4000 ms from the
        // last reported anrTime is dropped.
        if ((time = Math.abs(System.currentTimeMillis() - lastAnrTime)) < 10 * 1000) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "handleTraceFileEvent | should not process ANR too Fre in 10000L");
            }
            return;
        }

        //copy to our cache dir
        path = "/data/anr/" + path;
        // The observer reports names relative to the watched folder, so the prefix is added; the
        // folder itself holds no "trace", so this test depends only on the file name.
        if (!path.contains("trace")) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "handleTraceFileEvent | not anr file " + path);
            }
            return;
        }
        // The copy is what gets parsed, so the system file can be overwritten meanwhile; an empty
        // result means the copy failed and the event is dropped.
        String tracePath = copyToCache(path);
        if (StringUtils.isEmpty(tracePath)) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "handleTraceFileEvent | copyToCache failed");
            }
            return;
        }

        //add or replace lastest trace file task to delay handle
        if (parseTask != null) {
            // path is reused to hold the older task's copy, which is deleted here because that
            // cancelled task will never delete it itself.
            path = parseTask.getTracePath();
            if (handler != null) {
                handler.removeCallbacks(parseTask);
            }
            FileUtil.deleteFile(path);
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "handleTraceFileEvent | remove parseTask and delete oldpath = " + path);
            }
        }
        // Only the newest copy stays pending: three writes 200 ms apart leave one task, which runs
        // 500 ms after the last write.
        parseTask = new ParseTask(this, tracePath);
        if (handler != null) {
            // With no handler the task is stored but never run, and its copy stays until the next
            // init clears the folder.
            handler.postDelayed(parseTask, parseDelay);
        }
    }

    /**
     * Copies a trace into a fixed subfolder of the app's files directory, naming it with the
     * current millis and this pid so names differ between calls and processes; the name prefix is
     * the one AnrHelper.clearCache deletes. Returns the new path, or "" when FileCopier reports
     * failure.
     */
    private String copyToCache(String tracePath) {
        int mypid = android.os.Process.myPid();

        String cacheName = context.getFilesDir().getAbsolutePath();
        //真正缓存的文件名，放到 xcrash 文件夹下
        String anr_saved_name = cacheName + "/xcrash";
        anr_saved_name += "/xcrash_trace_" + System.currentTimeMillis() + "_" + mypid + ".txt";
        boolean ret = FileCopier.copy(tracePath, anr_saved_name);
        if (Logging.isDebugable()) {
            Logging.d("AnrCrashHandler", "copyToCache | copy " + tracePath + "--->" + anr_saved_name + ", ret = " + ret);
        }

        if (!ret) {
            anr_saved_name = "";
        }
        return anr_saved_name;
    }

    /**
     * Called from ParseTask on the handler's thread; nothing is reported unless ProcessUtils shows
     * an error state whose pid is this process.
     */
    final void handleTraceFile(final String path) {
        if (Logging.isDebugable()) {
            Logging.d("AnrCrashHandler", "handleTraceFile | path = " + path);
        }

        List<TraceEntity> traceEntities = null;
        try {
            // A new parser per call, since AnrTraceParser keeps per-file state in a field.
            traceEntities = new AnrTraceParser().parseTrace(path);
        } catch (Throwable e) {
            if (Logging.isDebugable()) {
                Logging.e("AnrCrashHandler", "handleTraceFile error", e);
            }
        }

        // parseTrace gives null for an empty path, and a thrown error leaves null here too, so
        // both end in this check.
        if (CollectionUtil.isEmpty(traceEntities)) {
            Logging.d("AnrCrashHandler", "handleTraceFile | parser trace return null");
            return;
        }

        // The value 10 * 1000 is passed as given; a null result means no error state was found to
        // report.
        ActivityManager.ProcessErrorStateInfo stateInfo = ProcessUtils.getProcessErrorStateInfo(context, 10 * 1000);
        if (stateInfo == null) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "handleFileChange | proc state is unvisiable!");
            }
            return;
        }

        // An error state of another process means the trace, though it mentions our package, is
        // not our ANR.
        if (stateInfo.pid != android.os.Process.myPid()) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "handleFileChange | not mind proc!");
            }
            return;
        }

        if (Logging.isDebugable()) {
            Logging.i("AnrCrashHandler", "handleFileChange | found visiable anr, start to process!!");
        }

        handleAnr(traceEntities, stateInfo);
    }

    /**
     * A cheap pre-filter run before full parsing: a line-by-line substring scan that stops at the
     * first line containing packageName. Returns false for empty arguments, a missing file, or a
     * read error before any match; an OutOfMemoryError on a huge line is caught and followed by
     * System.gc.
     */
    boolean hasContainPackage(final String tracePath, final String packageName) {
        boolean ret = false;
        if (StringUtils.isEmpty(tracePath) || StringUtils.isEmpty(packageName)) {
            return false;
        }

        File file = new File(tracePath);
        if (!file.exists()) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "hasContainPackage | " + tracePath + " is not exists");
            }
            return false;
        }

        BufferedReader bis = null;
        try {
            bis = new BufferedReader(new FileReader(file));
            String buffer;
            while ((buffer = bis.readLine()) != null) {
                if (StringUtils.contains(buffer, packageName)) {
                    ret = true;
                    break;
                }
            }
        } catch (final Throwable e) {
            if (Logging.isDebugable()) {
                Logging.e("AnrCrashHandler", "hasContainPackage error", e);
            }
            if (e instanceof OutOfMemoryError) {
                System.gc();
                if (Logging.isDebugable()) {
                    Logging.d("AnrCrashHandler", "hasContainPackage it OOM, call System.gc");
                }
            }
        } finally {
            FileUtil.closeQuietly(bis);
        }

        return ret;
    }

    /**
     * Walks the entities from last to first and reports only the first that yields a CrashInfo, so
     * with two blocks for this process the later one in the file wins.
     */
    private void handleAnr(final List<TraceEntity> entities, final ActivityManager.ProcessErrorStateInfo stateInfo) {
        if (CollectionUtil.isEmpty(entities) || stateInfo == null || crashCallback == null) {
            return;
        }
        CrashInfo crashInfo = null;
        for (int i = entities.size() - 1; i >= 0; i--) {
            crashInfo = buildCrashInfo(entities.get(i), stateInfo);
            if (crashInfo != null)
                break;
        }
        if (crashInfo != null)
            notifyCrash(crashInfo);
    }

    /**
     * Returns null unless the entity's process name contains this package name, its pid equals
     * ours, it has threads, its anrTime differs from lastAnrTime and current thread info is
     * available. Thread details come from the live process through DynamicInfoUtils, while
     * anrtraces comes from the trace file.
     */
    private CrashInfo buildCrashInfo(TraceEntity traceEntity, ActivityManager.ProcessErrorStateInfo errorStateInfo) {
        CrashInfo crashInfo = null;
        if (traceEntity == null || errorStateInfo == null) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "handleResult | traceEntity == null || errorStateInfo == null");
            }
            return null;
        }

        String myPkgName = context.getPackageName();
        long mypid = android.os.Process.myPid();
        long anrPid = traceEntity.getPid();

        if (Logging.isDebugable()) {
            Logging.d("AnrCrashHandler", "handleResult | myPkgName = " + myPkgName);
            Logging.d("AnrCrashHandler", "handleResult | anrPkgName = " + traceEntity.processName);
            Logging.d("AnrCrashHandler", "handleResult | mypid = " + mypid);
            Logging.d("AnrCrashHandler", "handleResult | anrPid = " + anrPid);
        }
        Map<String, ThreadInfo> threads = traceEntity.threads;
        // contains rather than equals also accepts a sub-process name such as "<package>:remote",
        // but the pid test still requires this very process.
        if (!(StringUtils.isNotEmpty(traceEntity.processName) && traceEntity.processName.contains(myPkgName))
                || anrPid != mypid) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "handleResult | it's not my app anr");
            }
        } else if (threads == null || threads.isEmpty()) {
            // 没有线程记录，不处理
        } else if (lastAnrTime == traceEntity.anrTime) {
            if (Logging.isDebugable()) {
                Logging.w("AnrCrashHandler", "handleResult | lastAnrTime == this anr time");
            }
        } else {
            if (Logging.isDebugable()) {
                Logging.i("AnrCrashHandler", "handleResult | ----------------------ANR Found---------------");
                Logging.i("AnrCrashHandler", "handleResult | pid = " + errorStateInfo.pid);
                Logging.i("AnrCrashHandler", "handleResult | shortMsg = " + errorStateInfo.shortMsg);
                Logging.i("AnrCrashHandler", "handleResult | ----------------------End ANR---------------");
            }

            // A snapshot of this process's threads taken now, after the ANR, not the threads as
            // recorded in the trace.
            ArrayList<ThreadInfo> threadsInfos = DynamicInfoUtils.getCurrentThreadsInfo();
            if (threadsInfos == null || threadsInfos.isEmpty()) {
                if (Logging.isDebugable()) {
                    Logging.d("AnrCrashHandler", "can't get all thread skip this anr");
                }
            } else {
                long crashThdId;
                String crashThdName;
                String crashThdStack;
                // With no thread whose name contains "main", the id is 0 and name and stack are
                // empty, yet the report is still built.
                ThreadInfo info = findMainThreadInList(threadsInfos);
                crashThdId = info != null ? info.threadId : 0;
                crashThdName = info != null ? info.threadName : "";
                crashThdStack = info != null ? info.threadStack : "";
                // Newlines become "!@#", the marker the parser already puts between lines, so each
                // field stays on one line; a null from dumpTrace becomes "" here.
                crashThdStack = escapeNewlines(crashThdStack);
                String anrmsg = errorStateInfo.longMsg;
                anrmsg = escapeNewlines(anrmsg);
                String anrtraces = dumpTrace(traceEntity);
                anrtraces = escapeNewlines(anrtraces);
                String exname = errorStateInfo.shortMsg;

                crashInfo = new CrashInfo(2, "", exname, crashThdId, crashThdName);
                crashInfo.anrmsg = anrmsg;
                crashInfo.anrthread = crashThdStack;
                crashInfo.anrtraces = anrtraces;
                crashInfo.threadsInfos = threadsInfos;
                crashInfo.exname = exname;
                // Recording the time here makes a repeat of the same block skip in this method and
                // makes events within 10 seconds of it skip in handleTraceFileEvent.
                lastAnrTime = traceEntity.anrTime;
            }

        }
        return crashInfo;
    }

    /**
     * Returns "" for null or empty input; otherwise each "\n" becomes "!@#", e.g. "a\nb" gives
     * "a!@#b".
     */
    private String escapeNewlines(String string) {
        String newString = "";
        if (!StringUtils.isEmpty(string)) {
            try {
                newString = string.replace("\n", "!@#");
            } catch (Throwable e) {
            }
        }
        return newString;
    }

    private void notifyCrash(CrashInfo crashInfo) {
        if (crashInfo == null || crashCallback == null)
            return;
        crashCallback.onCrash(crashInfo);
    }

    /**
     * Matches by substring, so the first thread in list order whose name contains "main" is taken;
     * returns null when none matches.
     */
    private ThreadInfo findMainThreadInList(List<ThreadInfo> threadInfos) {
        ThreadInfo mainthread = null;
        for (Iterator<ThreadInfo> iterator = threadInfos.iterator(); iterator.hasNext(); ) {
            final ThreadInfo info = iterator.next();
            if (StringUtils.contains(info.threadName, "main")) {
                mainthread = info;
                break;
            }
        }
        return mainthread;
    }

    /**
     * Same substring rule over the map's keys, in the map's own iteration order.
     */
    private ThreadInfo findMainThreadInMap(Map<String, ThreadInfo> threadInfoMap) {
        ThreadInfo mainthread = null;
        Iterator it = threadInfoMap.keySet().iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            if (StringUtils.contains(name, "main")) {
                mainthread = threadInfoMap.get(name);
                break;
            }
        }
        return mainthread;
    }

    /**
     * Builds one string from the trace's threads: the main thread first, labelled "main" whatever
     * its key, then every other thread, each as name, "tid=", state and stack joined by "!@#" and
     * ended by a double "!@#". Example: tid 1, state S and stack "at x!@#" give "\"main\"
     * tid=1:!@#S!@#at x!@#!@#!@#". Returns null if any step throws, as when threads is null.
     */
    private String dumpTrace(TraceEntity entity) {
        Logging.d("AnrCrashHandler", "dumpTrace");
        if (entity == null) {
            Logging.d("AnrCrashHandler", "dumpTrace | traceEntity == null");
            return "";
        }
        StringBuffer sb = new StringBuffer();
        try {
            ThreadInfo mainthreadinfo = findMainThreadInMap(entity.getThreads());
            if (mainthreadinfo != null) {
                String threadstate = mainthreadinfo.threadState;
                long tid = mainthreadinfo.threadId;
                String stack = mainthreadinfo.threadStack;
                sb.append("\"main\" ")
                        .append("tid=").append(tid).append(":")
                        .append("!@#").append(threadstate).append("!@#")
                        .append(stack)
                        .append("!@#!@#");
            }
            for (ThreadInfo info : entity.threads.values()) {
                final String thread = info.threadName;
                // Identity check skips the main thread already written; if none was found,
                // mainthreadinfo is null and every thread is written.
                if (info == mainthreadinfo) {
                    continue;
                }
                String threadstate = info.threadState;
                long tid = info.threadId;
                String stack = info.threadStack;
                sb.append("\"").append(thread).append("\" ")
                        .append("tid=").append(tid).append(":")
                        .append("!@#").append(threadstate).append("!@#")
                        .append(stack)
                        .append("!@#!@#");
            }
        } catch (Exception e) {
            if (Logging.isDebugable()) {
                Logging.e("AnrCrashHandler", "dumpTrace error", e);
            }
            return null;
        }
        return sb.toString();
    }
}
