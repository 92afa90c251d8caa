/*
 * Runnable posted by ColumnsCacheHelper.saveColumns that writes the already serialized column JSON
 * to KEY_COLUMNS_CACHE in FLYSETTING, the key that getColumns reads on first use.
 */
package com.iflytek.readassistant.business.column;

import com.iflytek.common.lib.settings.SettingsStore;

final class SaveColumnsCacheTask implements Runnable {
    SaveColumnsCacheTask(ColumnsCacheHelper helper, String data) {
        this.helper = helper;
        this.data = data;
    }

    final String data;
    final ColumnsCacheHelper helper;

    @Override
    public final void run() {
        SettingsStore.getSettings("FLYSETTING").setString("KEY_COLUMNS_CACHE",
                data);
    }
}
