/*
 * Eagerly created singleton holding file bytes in a concurrent map keyed by path; clear drops
 * every entry at once.
 */
package com.iflytek.readassistant.base.store.file;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory copies of file contents by path, dropped when memory runs low.
 */
public final class FileCache {

    private static final FileCache INSTANCE = new FileCache();

    private final ConcurrentHashMap<String, byte[]> files = new ConcurrentHashMap<>();

    private FileCache() {
    }

    public static FileCache getInstance() {
        return INSTANCE;
    }

    public final void clear() {
        files.clear();
    }
}
