/*
 * Runs the version check for HomeVersionHelper once its delay expires, passing the helper as the
 * callback that receives the result.
 */
package com.iflytek.readassistant.ui.main.home;

import com.iflytek.readassistant.ui.versioncheck.update.VersionAutoUpdatePresenter;

/**
 * 延迟检测版本更新
 */
final class VersionCheckDelayTask implements Runnable {
    final HomeVersionHelper owner;

    VersionCheckDelayTask(HomeVersionHelper owner) {
        this.owner = owner;
    }

    public final void run() {
        VersionAutoUpdatePresenter.getInstance(owner.getAppContext()).checkVersion(owner);
    }
}
