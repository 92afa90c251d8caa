/*
 * Empty-payload event posted on the USER channel to tell listeners the header data changed; they
 * read the new values from UserIndexDataManager.
 */
package com.iflytek.readassistant.business.userindex.manager;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 更新用户端首页头部数据广播事件
 */
public final class UserIndexDataEvent extends EventBaseParam {
    /**
     * 构造函数
     */
    public UserIndexDataEvent() {
        // Code and tip are always empty, since the event type alone is the signal.
        super("", "");
    }
}
