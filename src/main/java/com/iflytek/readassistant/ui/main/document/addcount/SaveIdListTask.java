/*
 * Runnable posted by AddDocumentCountManager.saveIdList; it writes the given id array, serialized
 * as a JSON string, into the FLYSETTING store under the document id list key.
 */
package com.iflytek.readassistant.ui.main.document.addcount;

import com.iflytek.common.lib.settings.SettingsStore;

import org.json.JSONArray;

final class SaveIdListTask implements Runnable {
    final JSONArray idArray;
    final AddDocumentCountManager owner;

    SaveIdListTask(AddDocumentCountManager addDocumentCountManager, JSONArray jsonArray) {
        owner = addDocumentCountManager;
        idArray = jsonArray;
    }

    @Override
    public final void run() {
        SettingsStore.get("FLYSETTING").putString(
                "KEY_ADD_DOCUMENT_ID_LIST", idArray.toString());
    }
}
