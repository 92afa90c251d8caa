/*
 * Background job that writes the in-memory auto-mode version result into persistent settings as
 * JSON. VersionResultListener schedules it after caching a new result, and VersionDataManager
 * reads the same key back in its constructor to restore the entry after a restart.
 */
package com.iflytek.readassistant.business.update;

import com.iflytek.readassistant.business.update.model.UpdateMode;
import com.iflytek.readassistant.business.update.model.VersionInfo;

import org.json.JSONObject;

/**
 * 保存自动更新检查结果内部任务类
 */

final class SaveAutoVersionTask implements Runnable {

    private final VersionDataManager manager;

    /**
     * 构造函数
     * @param manager VersionDataManager
     */
    SaveAutoVersionTask(VersionDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Only the auto entry is persisted; a manual-mode result may sit in the map but is never
        // written here.
        if (manager.versionInfos.containsKey(UpdateMode.auto)) {
            VersionInfo info = manager.versionInfos.get(UpdateMode.auto);
            JSONObject jsonObject = info.toJson();
            // When toJson yields null, the previously stored value is left untouched.
            if (jsonObject != null) {
                manager.settings.putString("AUTO_UPDATECACHE",
                        jsonObject.toString());
            }
        }
    }
}
