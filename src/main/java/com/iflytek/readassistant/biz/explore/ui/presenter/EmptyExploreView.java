/*
 * Null-object view for the explore presenter. Every method ignores its input, getCurrentTab
 * reports tab 0, getTabFragment gives null and getUserVisibleHint gives false, so the presenter's
 * visibility checks and callback dispatches do nothing while no real view is attached.
 */
package com.iflytek.readassistant.biz.explore.ui.presenter;

import com.iflytek.readassistant.biz.channel.model.Channel;
import com.iflytek.readassistant.biz.explore.ui.callback.ExplorePageCallback;

import java.util.List;

/**
 * 空发现页。该类用于在发现页视图未绑定时提供一个空的实现
 */
final class EmptyExploreView implements ExploreView {

    EmptyExploreView() {
    }

    @Override
    public final void setChannels(List<Channel> channels) {
        // do nothing
    }

    @Override
    public final void setCurrentTab(int index) {
        // do nothing
    }

    @Override
    public final int getCurrentTab() {
        // do nothing
        return 0;
    }

    @Override
    public final ExplorePageCallback getTabFragment() {
        // do nothing
        return null;
    }

    @Override
    public final boolean getUserVisibleHint() {
        // do nothing
        return false;
    }

    @Override
    public final void hideLoading() {
        // do nothing
    }

    @Override
    public final void showToast(String message) {
        // do nothing
    }

    @Override
    public final void showError(String message) {
        // do nothing
    }
}
