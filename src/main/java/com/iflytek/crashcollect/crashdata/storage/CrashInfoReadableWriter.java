/*
 * Writes a CrashInfo as JSON text to a new file in the configured directory, named crash_readable_
 * plus the current time in milliseconds and .txt.
 */
package com.iflytek.crashcollect.crashdata.storage;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 可读的崩溃日志文件记录
 *
 */
public class CrashInfoReadableWriter extends BaseCrashFileWriter {

    public CrashInfoReadableWriter(String filaPath) {
        super(filaPath);
    }

    public void writeCrashInfo(CrashInfo crashInfo){

        if(null == crashInfo){
            return;
        }

        // With a null dirPath this is null and the stream cannot be opened; the catch only logs
        // that, so nothing is written.
        String filePath = buildFilePath();

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            FileUtil.writeString(fos, crashInfo.toJson());
        } catch (Exception e) {
            if (Logging.isDebugable()) {
                Logging.e("CrashInfoReadableWriter", "addCrashInfo error", e);
            }
        } finally {
            FileUtil.closeQuietly(fos);
        }
    }

    @Override
    protected String getFilePrefix() {
        return "crash_readable_";
    }

    @Override
    protected String getFileSuffix() {
        return ".txt";
    }

    /**
     * Overrides the base version to use the current time instead of the class-load time, so each
     * call names a fresh file unless two calls fall in the same millisecond.
     */
    @Override
    protected String buildFilePath() {
        if (dirPath == null) {
            return null;
        } else {
            String filename = getFilePrefix() + System.currentTimeMillis() + getFileSuffix();
            if (!dirPath.endsWith(File.separator)) {
                dirPath += File.separator;
            }

            String path = dirPath + filename;
            return path;
        }
    }
}
