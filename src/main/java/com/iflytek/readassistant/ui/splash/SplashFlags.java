/*
 * An event parameter carrying two flags, whether the splash was shown and whether it is enabled.
 * Both start false, and shown can be set but never cleared.
 */
package com.iflytek.readassistant.ui.splash;

import com.iflytek.readassistant.business.common.EventBaseParam;

public final class SplashFlags extends EventBaseParam {

    private boolean shown = false;

    private boolean enabled = false;

    public SplashFlags() {
        super("", "");
    }

    public boolean isShown() {
        return shown;
    }

    public void markShown() {
        this.shown = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
