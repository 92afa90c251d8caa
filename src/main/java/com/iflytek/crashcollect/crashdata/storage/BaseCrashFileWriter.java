/*
 * Base for crash file writers: it creates the target directory when a non-empty path is given and
 * builds file names as subclass prefix, timestamp and subclass suffix.
 */
package com.iflytek.crashcollect.crashdata.storage;

import android.text.TextUtils;

import java.io.File;

/**
 * 通用崩溃文件的写入类
 *
 */
public abstract class BaseCrashFileWriter {

    protected String dirPath;

    /**
     * Fixed when the class loads, so the base buildFilePath returns the same path on every call
     * for a given prefix and directory.
     */
    protected static final long startTime = System.currentTimeMillis();

    public BaseCrashFileWriter(String filaPath){

        this.dirPath = filaPath;

        if(!TextUtils.isEmpty(filaPath)){

            File dir = new File(filaPath);
            if(!dir.exists()){
                dir.mkdirs();
            }
        }
    }

    protected abstract String getFilePrefix();

    protected abstract String getFileSuffix();

    protected String buildFilePath(){

        if(dirPath == null){
            return null;
        }

        String filename = getFilePrefix() + startTime + getFileSuffix();

        if(!dirPath.endsWith(File.separator)){
            dirPath += File.separator;
        }

        String path = dirPath + filename;

        return path;
    }
}
