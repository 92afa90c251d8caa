/*
 * Carries no data of its own and only signals that the selected document category has changed.
 */
package com.iflytek.readassistant.ui.main.document.list;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 分类切换
 */
public final class CategoryChangedEvent extends EventBaseParam {
    public CategoryChangedEvent() {
        super(null, null);
    }
}
