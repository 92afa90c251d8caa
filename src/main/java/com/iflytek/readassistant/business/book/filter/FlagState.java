/*
 * Event parameter that carries one on/off flag, which starts false until setEnabled is called.
 */
package com.iflytek.readassistant.business.book.filter;

import com.iflytek.readassistant.business.common.EventBaseParam;

public final class FlagState extends EventBaseParam {

    private boolean enabled;

    public FlagState() {
        super(null, null);
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
