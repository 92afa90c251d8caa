/*
 * Signals that the speaker list changed; it carries no data, so receivers read the new list from
 * UserVoiceManager.
 */
package com.iflytek.readassistant.business.uservoice;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 发音人列表更新事件
 */
public final class UserVoiceEvent extends EventBaseParam {

    public UserVoiceEvent() {
        super("", "");
    }
}
