package com.iflytek.readassistant.ui.versioncheck.update;

import com.iflytek.readassistant.business.update.model.VersionInfo;

/**
 * 版本更新回调接口
 */
public interface UpdateView {
    /**
     * 开始检测版本更新
     */
    void onCheckStart();

    /**
     * 回调升级信息
     *
     * @param versionInfo 升级版本信息
     */
    void onVersionInfo(VersionInfo versionInfo);

    /**
     * 获取升级信息失败回调
     *
     * @param msg 提示信息
     */
    void onError(String msg);
}
