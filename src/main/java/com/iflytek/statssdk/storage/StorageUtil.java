/*
 * Reads and writes string values in three places: LogSettings, the app's default
 * SharedPreferences, and one file per key under .statssdk on external storage.
 */
package com.iflytek.statssdk.storage;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.iflytek.statssdk.control.LogSettings;
import com.iflytek.statssdk.io.FileUtils;

import java.io.File;
import java.nio.charset.Charset;

/**
 * 持久化存储：SDK自身设置、应用默认设置中的副本，以及SD卡上的副本(卸载重装后可找回)
 */
public final class StorageUtil {

    private static final Charset UTF8 = Charset.forName("utf-8");

    public static String getString(String key) {
        return LogSettings.getString(key, null);
    }

    public static void putString(String key, String value) {
        LogSettings.setString(key, value);
    }

    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static String readFromSdCard(Context context, String key) {
        // The context is not used; the key serves directly as the file name, and null comes back
        // when FileUtils yields no data.
        byte[] data = FileUtils.readFileLocked(getSdCardFile(key).getPath());
        return data == null ? null : new String(data, UTF8);
    }

    public static void writeToSdCard(Context context, String key, String value) {
        File file = getSdCardFile(key);
        File dir = file.getParentFile();
        // If the directory neither exists nor can be created, the write is skipped without notice;
        // value must be non-null because getBytes is called on it.
        if (dir.exists() || dir.mkdirs()) {
            FileUtils.writeFile(file.getPath(), value.getBytes(UTF8));
        }
    }

    private static File getSdCardFile(String key) {
        return new File(Environment.getExternalStorageDirectory(), ".statssdk/" + key);
    }
}
