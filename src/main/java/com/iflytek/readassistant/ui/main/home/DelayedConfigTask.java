/*
 * Runnable posted by HomeGlobalConfigHelper that asks the global config helper, built from the
 * owner's app context, to check the global configuration.
 */
package com.iflytek.readassistant.ui.main.home;

import com.iflytek.readassistant.business.globalconfig.GlobalConfigHelper;

final class DelayedConfigTask implements Runnable {
    final HomeGlobalConfigHelper owner;

    DelayedConfigTask(HomeGlobalConfigHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GlobalConfigHelper.getInstance(owner.getAppContext()).checkGlobalConfig();
    }
}
