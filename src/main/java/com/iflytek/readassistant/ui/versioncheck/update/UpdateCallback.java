package com.iflytek.readassistant.ui.versioncheck.update;

import com.iflytek.readassistant.business.update.model.UpdateMode;
import com.iflytek.readassistant.business.update.model.VersionInfo;

/**
 * 更新回调
 */
public interface UpdateCallback {

    /**
     * 有版本更新
     *
     * @param checkType   检查类型
     * @param versionInfo 版本信息
     */
    void onUpdateAvailable(UpdateMode checkType, VersionInfo versionInfo);

}
