/*
 * Turns native dump files left by an earlier run into crash records at start-up. Each .dmp file in
 * filesDir/nativecrash is first moved into the recorded subfolder, then read: its first line
 * becomes the exception name and the following lines become the stack, up to about 10 KB. A
 * CrashInfo is passed to the callback set by init, and the moved file is registered as a dump to
 * upload. stop only drops the callback, so init must come before start for crashes to be reported.
 */
package com.iflytek.crashcollect.nativecrash;

import android.content.Context;

import com.iflytek.crashcollect.base.CollectorModule;
import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.dump.DumpDataHelper;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.file.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;

/**
 * Native崩溃收集：native层崩溃时把dump文件写入 filesDir/nativecrash/(*.dmp，文本，首行为信号说明，
 * 其后为native堆栈)，进程随即结束。下次启动时这里把每个新dump文件移到 nativecrash/recorded/，
 * 生成一条崩溃记录，并登记为待上传的dump文件。
 */
public class NativeCrashHandler implements CollectorModule {

    /**
     * Folder under filesDir that is scanned for .dmp files.
     */
    public static final String DUMP_DIR = "nativecrash";

    private static final String RECORDED_DIR = "recorded";

    /**
     * 读入崩溃记录的dump内容上限(字符)
     */
    private static final int MAX_STACK_SIZE = 10 * 1024;

    private final Context context;
    private CrashCallback callback;

    public NativeCrashHandler(Context context) {
        this.context = context;
    }

    @Override
    public void init(CrashCallback crashCallback) {
        this.callback = crashCallback;
    }

    @Override
    public void start() {
        File dir = new File(context.getFilesDir(), DUMP_DIR);
        File recordedDir = new File(dir, RECORDED_DIR);
        // Without the recorded folder no dump can be moved, so the whole scan is skipped.
        if (!recordedDir.exists() && !recordedDir.mkdirs()) {
            Logging.d("NativeCrashHandler", "start | can't create " + recordedDir);
            return;
        }
        // Lists only entries directly in the dump folder whose names end in .dmp. Files already
        // moved into recorded are not listed again.
        File[] dumps = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File d, String name) {
                return name.endsWith(".dmp");
            }
        });
        // listFiles returns null when the folder is missing or cannot be read.
        if (dumps == null) {
            return;
        }
        for (File dump : dumps) {
            File recorded = new File(recordedDir, dump.getName());
            // The file is moved before it is read, so each dump is recorded at most once even if
            // handling fails later. A file that cannot be moved is left in place and tried again
            // on the next start.
            if (!dump.renameTo(recorded)) {
                Logging.d("NativeCrashHandler", "start | can't move " + dump);
                continue;
            }
            handleDump(recorded);
        }
    }

    private void handleDump(File dump) {
        String exname = "";
        StringBuilder stack = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(dump));
            String line = reader.readLine();
            // Surrounding whitespace on the first line is dropped, and an empty file gives an
            // empty exception name.
            exname = line == null ? "" : line.trim();
            // Reading stops before the line that would bring the stack to 10240 characters or
            // more. For example, with 10000 characters held, a 300-character line stops the loop.
            while ((line = reader.readLine()) != null && stack.length() + line.length() < MAX_STACK_SIZE) {
                stack.append(line).append('\n');
            }
        } catch (Exception e) {
            // A read error still produces a record with whatever was read before the failure.
            Logging.e("NativeCrashHandler", "handleDump | read error", e);
        } finally {
            FileUtil.closeQuietly(reader);
        }

        CrashInfo crash = new CrashInfo(CrashInfo.NAVITE_CRASH, stack.toString(), exname, 0, "");
        crash.exname = exname;
        if (callback != null) {
            // 回调中补全id和时间后再登记dump文件，使dump记录关联到这条崩溃
            callback.onCrash(crash);
        }
        // The dump is saved after the callback has run, so it is tied to the crash id the callback
        // filled in.
        DumpDataHelper.save(context, crash, dump.getAbsolutePath());
        Logging.d("NativeCrashHandler", "handleDump | " + dump + " recorded, crashId = " + crash.id);
    }

    @Override
    public void stop() {
        callback = null;
    }
}
