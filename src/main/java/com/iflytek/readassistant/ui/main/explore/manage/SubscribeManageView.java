/*
 * Declares the display states the management screen switches between: loading, refreshing,
 * content, list and two error forms that each take a flag and a message.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

public interface SubscribeManageView {

    void showContent();

    void hideLoading();

    void hideRefreshing();

    void showError(boolean z, String str);

    void showList();

    void showLoadMoreError(boolean z, String str);

    void showLoading();

    void showRefreshing();
}
