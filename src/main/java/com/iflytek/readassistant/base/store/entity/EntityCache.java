/*
 * Process-wide, eagerly created singleton whose concurrent map is emptied by memory callbacks
 * registered on the Application passed to init. Until init has run, the map is emptied only by
 * explicit clear calls.
 */
package com.iflytek.readassistant.base.store.entity;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of entities by key. Set up once with the Application, it empties itself when
 * the system asks the app to trim its memory.
 */
public final class EntityCache {

    private static final EntityCache INSTANCE = new EntityCache();

    private final ConcurrentHashMap<String, Object> entities = new ConcurrentHashMap<>();
    /**
     * Non-null once init has succeeded; it also serves as the flag that makes later init calls
     * return early.
     */
    private volatile Application application;

    private EntityCache() {
    }

    public static EntityCache getInstance() {
        return INSTANCE;
    }

    /**
     * Only the first call registers; later calls are ignored.
     */
    public static synchronized void init(Application application) {
        if (application == null || INSTANCE.application != null) {
            return;
        }
        INSTANCE.application = application;
        application.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                // Clears at TRIM_MEMORY_RUNNING_LOW (10) and every higher level, e.g. 20 when the
                // UI is hidden or 80 for complete; level 5 (running moderate) keeps the entries.
                if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
                    INSTANCE.clear();
                }
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
                INSTANCE.clear();
            }
        });
    }

    public final void clear() {
        entities.clear();
    }
}
