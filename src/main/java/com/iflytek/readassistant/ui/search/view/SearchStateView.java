package com.iflytek.readassistant.ui.search.view;

import com.iflytek.readassistant.base.view.PresenterView;

/**
 * 搜索状态分发View
 */
public interface SearchStateView extends PresenterView {

    /**
     * 正在搜索相关的内容
     */
    void showSearching();

}
