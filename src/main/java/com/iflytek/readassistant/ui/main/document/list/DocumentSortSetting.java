/*
 * Reports whether home-page article sorting is switched on in the "FLYSETTING" store, returning
 * false when the flag was never saved.
 */
package com.iflytek.readassistant.ui.main.document.list;

import com.iflytek.common.lib.settings.SettingsStore;

/**
 * 首页文章排序的设置
 */
public final class DocumentSortSetting {

    /**
     * 是否开启了首页文章排序
     */
    public static boolean isDocumentSortEnabled() {
        return SettingsStore.getStore("FLYSETTING")
                                     .getBoolean("com.iflytek.readassistant.lazyreader.KEY_DOCUMENT_SORT", false);
    }
}
