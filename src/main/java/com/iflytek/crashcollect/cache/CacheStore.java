/*
 * A process-wide key-value store over one private SharedPreferences file. It must be initialised
 * once with init before getInstance returns anything. Its typed getters and putters read and write
 * single keys.
 */
package com.iflytek.crashcollect.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的键值缓存(SharedPreferences "crash_collector_cache")，保存uid、心跳时间、上传统计和
 * 上传地址("server_url")等
 */
public class CacheStore {

    /**
     * Volatile, so a thread calling getInstance without the lock sees the fully built instance
     * that init published.
     */
    private static volatile CacheStore instance;

    private final SharedPreferences preferences;

    private CacheStore(Context context) {
        preferences = context.getSharedPreferences("crash_collector_cache", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call creates the store, and later calls are ignored even when they pass
     * another context. The application context is preferred so the singleton does not hold onto a
     * short-lived context.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new CacheStore(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    /**
     * init之前返回null
     */
    public static CacheStore getInstance() {
        return instance;
    }

    public String getString(String key) {
        // A missing key returns null.
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background. A read
        // right after a put sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
