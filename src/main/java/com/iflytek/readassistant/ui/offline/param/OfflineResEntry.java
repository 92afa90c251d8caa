/*
 * Event parameter that carries no data of its own, passing empty strings to its base class.
 */
package com.iflytek.readassistant.ui.offline.param;

import com.iflytek.readassistant.business.common.EventBaseParam;

public final class OfflineResEntry extends EventBaseParam {

    public OfflineResEntry() {
        super("", "");
    }
}
