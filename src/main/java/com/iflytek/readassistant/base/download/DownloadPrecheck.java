/*
 * Checks storage first and network second, returning the code of the first check that fails, or
 * 000000 when both pass, which DownloadManager.getStatusCode treats as success.
 */
package com.iflytek.readassistant.base.download;

import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.common.lib.utils.storage.StorageUtils;

public final class DownloadPrecheck {
    
    public static String getPrecheckCode() {
        if (!StorageUtils.isStorageAvailable()) {
            return "801801";
        }
        
        if (!NetworkUtils.isNetworkAvailable()) {
            return "900";
        }
        return "000000";
    }
}
