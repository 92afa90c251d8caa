/*
 * A parameterless event that signals a home reset, with both base fields null.
 */
package com.iflytek.readassistant.ui.main.document.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

public final class EventHomeReset extends EventBaseParam
{

    public EventHomeReset()
    {
        super(null, null);
    }
}
