/*
 * Drives a version check started by the user. startCheck clears the cancel flag, stores the view
 * and asks VersionDataManager for a manual check. The result comes back through handleEvent, which
 * passes only manual-mode VersionEvents to the view, as version info or as an error tip. cancel
 * blocks further callbacks and downloads and unregisters from the event channel; startCheck does
 * not register again. downloadVersion hands a non-empty download URL to the manager.
 */
package com.iflytek.readassistant.ui.versioncheck.update;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.update.VersionDataManager;
import com.iflytek.readassistant.business.update.VersionEvent;
import com.iflytek.readassistant.business.update.model.UpdateMode;
import com.iflytek.readassistant.business.update.model.VersionInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 手动版本更新触发时的Presenter
 */
public final class ManualUpdatePresenter extends BaseUpdatePresenter {
    private VersionDataManager updateManager;
    /**
     * 手动控制取消当前任务
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);
    private UpdateView listener;

    public ManualUpdatePresenter(Context context) {
        super(context);

        updateManager = VersionDataManager.getInstance(getContext());
    }

    @Override
    protected final String getTag() {
        return "Version_ManualUpdatePresenter";
    }

    public final void startCheck(UpdateView listener) {
        cancelled.set(false);

        this.listener = listener;
        // 请求最新版本
        if (updateManager != null) {
            updateManager.checkVersion(UpdateMode.manual);
        }
        // onCheckStart fires after the request has been issued, and only when a view was given.
        if (this.listener != null) {
            this.listener.onCheckStart();
        }
    }

    /**
     * 开始下载升级
     *
     * @param versionInfo 最新版本信息
     */
    public final void downloadVersion(VersionInfo versionInfo) {
        if (versionInfo != null && !cancelled.get()) {
            String url = versionInfo.getDownloadUrl();
            if (!TextUtils.isEmpty(url)) {
                Logger.debug(getTag(), "downloadVersion url = " + url);
                updateManager.downloadUpdate(url);
            }
        }
    }

    public final void cancel() {
        cancelled.set(true);

        // 取消注册版本更新
        EventBusRegistry.unregister(this, EventChannel.VERSION_UPDATE);
    }

    @Override
    protected final void handleEvent(Object object) {
        if (object instanceof VersionEvent) {
            Logger.debug(getTag(), "onEventMainThread");
            VersionEvent event = (VersionEvent) object;
            // Auto-mode results on the same channel are ignored here; VersionAutoUpdatePresenter
            // handles those.
            if (UpdateMode.manual.equals(event.getCheckType())) {
                VersionInfo versionInfo = event.getVersionInfo();
                if (listener != null && !cancelled.get()) {
                    // A null version info means the check failed, so the event's tip text goes to
                    // onError instead.
                    if (versionInfo != null) {
                        listener.onVersionInfo(versionInfo);
                    } else {
                        listener.onError(event.getTip());
                    }
                }
            }
        }
    }
}
