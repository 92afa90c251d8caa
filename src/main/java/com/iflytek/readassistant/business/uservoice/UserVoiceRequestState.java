/*
 * Created once for each speaker-list request and handed to QueryUserVoiceCallback; it holds no
 * fields.
 */
package com.iflytek.readassistant.business.uservoice;

/**
 * 发音人列表请求状态
 */
public final class UserVoiceRequestState {
    public UserVoiceRequestState() {
    }

}
