/*
 * Wraps a list of PushMessageInfo together with a hasMore flag. Both are set by callers, and the
 * list reference is stored without copying.
 */
package com.iflytek.readassistant.business.data.content;

import java.util.List;

/**
 * 推送消息列表
 */
public final class PushMessageList {

    private List<PushMessageInfo> messages;

    private boolean hasMore;

    public List<PushMessageInfo> getMessages() {
        return messages;
    }

    public void setMessages(final List<PushMessageInfo> messages) {
        this.messages = messages;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(final boolean hasMore) {
        this.hasMore = hasMore;
    }

}
