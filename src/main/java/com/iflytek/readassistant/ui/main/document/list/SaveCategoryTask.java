/*
 * Persists a chosen category id under the same "FLYSETTING" key that CategoryManager reads when it
 * is built. CategoryManager posts it to TaskHandler instead of writing inline.
 */
package com.iflytek.readassistant.ui.main.document.list;

import com.iflytek.common.lib.settings.SettingsStore;

final class SaveCategoryTask implements Runnable {

    final CategoryManager owner;
    /**
     * Captured at creation, so a later selection does not change what this task writes.
     */
    final String category;

    SaveCategoryTask(CategoryManager owner, String category) {
        this.owner = owner;
        this.category = category;
    }

    @Override
    public final void run() {
        SettingsStore.getStore("FLYSETTING")
                          .putString("com.iflytek.readassistant.lazyreader.KEY_USER_SELECTED_CATEGORY", category);
    }
}
