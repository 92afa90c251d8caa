/*
 * The base offline resource event: an immutable pair of a status value and the speaker it
 * concerns, which the presenter switches on.
 */
package com.iflytek.readassistant.ui.offline.install.event;

import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;

/**
 * 离线资源事件的基本类（不包含错误码）
 * 
 */
public class OfflineResEvent extends EventBaseParam {

    // 事件类型
    private final int status;

    
    // 角色信息
    private final SpeakerInfo speaker;

    public OfflineResEvent(SpeakerInfo speaker, int status) {
        // Passes fixed base arguments; the handlers shown read only status and speaker.
        super("0", "");

        this.status = status;
        this.speaker = speaker;
    }

    public final int getStatus() {
        return status;
    }

    public final SpeakerInfo getSpeaker() {
        return speaker;
    }
}
