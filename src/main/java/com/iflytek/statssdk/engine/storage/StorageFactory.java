/*
 * Builds a storage tier from its type value and wires in the stores it needs: memory caches for
 * tier 3, memory caches and database operators for tier 2, and database operators only for tier 1.
 * Any other value returns null.
 */
package com.iflytek.statssdk.engine.storage;

import com.iflytek.statssdk.engine.cache.CacheManager;
import com.iflytek.statssdk.engine.storage.impl.MostImportantStorage;
import com.iflytek.statssdk.engine.storage.impl.NotImportantStorage;
import com.iflytek.statssdk.engine.storage.impl.SecondaryImportantStorage;

public final class StorageFactory {

    public static BaseStorage create(int storageType) {
        BaseStorage storage = null;
        switch (storageType) {
            case 3:
                storage = new NotImportantStorage();

                CacheManager.getInstance();
                // Each memory-backed tier gets caches of its own, while the database operators
                // always come from the one shared CacheManager map.
                storage.setMemCaches(CacheManager.createMemCaches());
                break;
            case 2:
                storage = new SecondaryImportantStorage();

                CacheManager.getInstance();
                storage.setMemCaches(CacheManager.createMemCaches());
                storage.setDbOperates(CacheManager.getInstance().getDbOperates());
                break;
            case 1:
                storage = new MostImportantStorage();
                storage.setDbOperates(CacheManager.getInstance().getDbOperates());
                break;

            default:
                break;
        }
        return storage;
    }
}
