/*
 * UpdateListener bound to one version check. It clears the manager's requesting flag and then
 * posts a VersionEvent on the VERSION channel. Results that offer an update are first cached in
 * the manager's map and persisted in the background by SaveAutoVersionTask. One instance is
 * created per checkVersion call, tied to that call's mode.
 */
package com.iflytek.readassistant.business.update;

import com.iflytek.common.lib.thread.ThreadHelper;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.update.model.UpdateMode;
import com.iflytek.readassistant.business.update.model.UpdateType;
import com.iflytek.readassistant.business.update.model.VersionInfo;

/**
 * 版本检查结果处理类
 */

final class VersionResultListener implements UpdateListener {

    /**
     * 检查类型
     */
    private UpdateMode checkType;

    final VersionDataManager manager;

    /**
     * 构造函数
     * @param manager VersionDataManager
     * @param checkType UpdateMode
     */
    VersionResultListener(VersionDataManager manager,UpdateMode checkType) {
        this.manager = manager;
        this.checkType = checkType;
        // A null mode is stored as auto, so events and cache keys always have a mode.
        this.checkType = this.checkType != null ? this.checkType : UpdateMode.auto;
    }

    @Override
    public void onVersionInfo(VersionInfo info) {
        // The flag is cleared before the event is posted, so a subscriber reacting to the event
        // can start a new check without getting the busy event.
        manager.requesting.set(false);
        VersionEvent status;
        if (info != null) {
            Logger.debug("VersionDataManager", "onVersion version info = " + info.toString());

            // A no-update result is neither cached nor saved, but is still posted as a success
            // event with its info.
            if(!UpdateType.noUpdate.equals(info.getUpdateType())) {
                if(checkType != null && info != null) {
                    //设置到缓存
                    manager.versionInfos.put(checkType,info);

                    //异步保存
                    if(manager.versionInfos != null && manager.versionInfos.size() > 0) {
                        // Persisting runs on the shared executor so settings I/O stays off the
                        // calling thread.
                        ThreadHelper.EXECUTOR.execute(new SaveAutoVersionTask(manager));
                    }
                }
            }

            // Success events carry the parsed info, so subscribers need not call getVersionInfo.
            status = new VersionEvent("000000","success");
            status.setCheckType(checkType);
            status.setVersionInfo(info);
        } else {
            // 无结果应该报服务端错误
            status = new VersionEvent("800002","no data");
            // The no-data event keeps the mode but has no info.
            status.setCheckType(checkType);
        }

        // 发出结果事件
        EventBusRegistry.getEventBus(EventChannel.VERSION)
                .post(status);
    }

    @Override
    public void onUpdateError(String code) {
        Logger.debug("VersionDataManager", "onError errorCode = " + code);
        manager.requesting.set(false);
        // Error events carry the code from VersionRequest (e.g. "800001" with no network) and no
        // info.
        VersionEvent status = new VersionEvent(code,"request error");
        status.setCheckType(checkType);
        EventBusRegistry.getEventBus(EventChannel.VERSION)
                .post(status);
    }

}
