/*
 * Starts a channel fetch: a uid check runs first, and ChannelUidCallback then either sends the
 * request or reports an error to the given callback.
 */
package com.iflytek.readassistant.biz.channel.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.biz.channel.model.Channel;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;

import java.util.List;

/**
 * 请求刷新用户频道
 */
public final class ChannelRequestHelper {

    public final void requestChannels(Callback<List<Channel>> callback) {
        Logger.debug("GetUserChannelRequestHelper", "sendRequest()");

        JudgeUidRequestHelper.judge(new ChannelUidCallback(this, callback));
    }
}
