/*
 * Turns the server's ContentBlockGroup into a list of Channel, taken from its groups array.
 */
package com.iflytek.readassistant.biz.channel.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.biz.channel.model.Channel;
import com.iflytek.readassistant.business.common.request.PbResultHandler;
import com.iflytek.readassistant.business.protocol.ChannelProto;
import com.iflytek.readassistant.business.protocol.ContentBlockGroup;

import java.util.ArrayList;
import java.util.List;

final class ChannelResponseParser extends PbResultHandler {

    public ChannelResponseParser(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object o) {
        ContentBlockGroup contentBlockGroup = (ContentBlockGroup) o;

        // The list is returned even when it is empty, so a reply with no groups gives an empty
        // list rather than null.
        List<Channel> channels = new ArrayList<Channel>();
        ChannelProto[] channelProtos = contentBlockGroup.groups;
        // 转换请求到的频道列表
        if (!CollectionUtils.isEmpty(channelProtos)) {
            for (ChannelProto proto: channelProtos) {
                Channel channel = Channel.fromProto(proto);
                // Entries that Channel.fromProto rejects, such as those without a name, are
                // skipped rather than added as nulls.
                if (null != channel) {
                    channels.add(channel);
                }
            }
        }
        return channels;
    }
}
