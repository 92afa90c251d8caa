/*
 * Base page for one channel that tracks whether its tab is shown to the user. If content is
 * loaded, setUserVisibleHint marks the tab visible at once; otherwise it defers the change through
 * pendingVisible until onResume. Hiding the tab after content is loaded clears the flag.
 * Subclasses read the result through isTabVisible and may override onVisible and the tab and
 * foreground callbacks, which here only log.
 */
package com.iflytek.readassistant.biz.explore.ui.view.fragment;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.biz.channel.model.Channel;
import com.iflytek.readassistant.biz.explore.ui.callback.ExplorePageCallback;
import com.iflytek.readassistant.ui.main.base.BaseEventFragment;

/**
 * 频道基础Fragment
 */
public abstract class BaseChannelFragment extends BaseEventFragment implements ExplorePageCallback {
    private static final String TAG = "BaseChannelFragment";

    /**
     * 频道
     */
    private Channel channel;
    /**
     * 频道标签页的可视性
     */
    private boolean visible;
    /**
     * 是否在恢复时呈现标签页
     */
    private boolean pendingVisible;

    public BaseChannelFragment() {
    }

    public final Channel getChannel() {
        return channel;
    }

    /**
     * Set by the pager adapter before the fragment is shown; the logging methods here read the
     * channel's name, so it must be non-null by then.
     */
    public final void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Override
    public void onResume() {
        Logger.d(TAG, "onResume() channel = " + channel.getChannelName());

        super.onResume();
        if (pendingVisible) {
            //内容加载前已被设为可见的标签页，在恢复时补发可见回调
            pendingVisible = false;
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.d(TAG, "setUserVisibleHint() isVisibleToUser = " + isVisibleToUser
                + ", channel = " + channel.getChannelName());

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before content is loaded the visible callback is only queued. For example, a hint of
            // true during loading sets pendingVisible, and the next onResume calls onVisible once
            // and clears the flag.
            if (!isContentLoaded()) {
                pendingVisible = true;
            } else {
                onVisible();
            }
        } else {
            if (isContentLoaded()) {
                //标签页不再呈现给用户
                Logger.d(TAG, "onHidden() channel = " + channel.getChannelName());

                this.visible = false;
            }
        }
    }

    @Override
    public void onTabClick() {
        Logger.d(TAG, "onTabClick() channel = " + channel.getChannelName());
    }

    @Override
    public void onExploreTabClick() {
        Logger.d(TAG, "onExploreTabClick() channel = " + channel.getChannelName());
    }

    @Override
    public void onExplorePageForeground() {
        Logger.d(TAG, "onExplorePageForeground() channel = " + channel.getChannelName());
    }

    @Override
    public final void onExplorePageBackground() {
        Logger.d(TAG, "onExplorePageBackground() channel = " + channel.getChannelName());
    }

    /**
     * 通知标签页呈现给用户
     */
    protected void onVisible() {
        Logger.d(TAG, "onVisible() channel = " + channel.getChannelName());

        this.visible = true;
    }

    protected final boolean isTabVisible() {
        return visible;
    }
}
