/*
 * Immutable event carrying the index of a home tab clicked again. Both base params are empty, and
 * toString shows only the position.
 */
package com.iflytek.readassistant.ui.article;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 首页 tab 被再次点击的事件，携带该 tab 的索引
 */
public final class TabReclickEvent extends EventBaseParam {

    private final int position;

    public TabReclickEvent(int position) {
        super("", "");
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }

    @Override
    public final String toString() {
        return "TabReclickEvent{position=" + position + "}";
    }
}
