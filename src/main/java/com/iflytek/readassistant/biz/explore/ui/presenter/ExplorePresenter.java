/*
 * Presenter that drives the explore page. On creation it loads the channel list and selected index
 * from the shared channel manager into the view and subscribes to the channel and main event
 * buses. Tab clicks, page swipes and lifecycle calls from the fragment become either a channel
 * selection or foreground, background and tab-click callbacks on the current tab's page. The
 * created flag gates the visibility handlers, firstResume suppresses the first foreground signal,
 * and detachView undoes the bus registration.
 */
package com.iflytek.readassistant.biz.explore.ui.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.biz.channel.manager.ChannelManager;
import com.iflytek.readassistant.biz.channel.event.ChannelChangedEvent;
import com.iflytek.readassistant.biz.channel.impl.ChannelManagerHolder;
import com.iflytek.readassistant.biz.channel.model.Channel;
import com.iflytek.readassistant.biz.explore.ui.callback.ExplorePageCallback;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.ui.article.ArticleIndexItem;

import java.util.List;

public final class ExplorePresenter extends BasePresenter<ExploreView> {
    private static final String TAG = "ExplorePresenter";

    /**
     * 当前的频道列表
     */
    private List<Channel> channels;

    /**
     * 是否已经执行过初始化
     */
    private boolean created;

    /**
     * Cleared by the first handleResume, so only later resumes can dispatch a foreground signal.
     */
    private boolean firstResume = true;
    /**
     * Stays null until handleCreate runs; handlePageSelected and channel-changed events
     * dereference it, so handleCreate must come first.
     */
    private ChannelManager channelManager;

    public ExplorePresenter() {
    }

    /**
     * 处理发现页Fragment创建事件
     * <ul>
     * <li>给发现页视图对象设置初始化数据</li>
     * <li>注册事件监听</li>
     * </ul>
     */
    public final void handleCreate() {
        Logger.d(TAG, "handleCreate()");
        // Set before anything else so that handlePause and handleUserVisibleHint start dispatching
        // from this point on.
        created = true;

        channelManager = ChannelManagerHolder.getInstance();
        //设置频道列表
        channels = channelManager.getChannels();
        getView().setChannels(channels);

        //设置默认选中
        int selectedIndex = channelManager.getSelectedIndex();
        getView().setCurrentTab(selectedIndex);

        // Subscribes to both buses so that onEventMainThread receives channel changes and
        // main-page events.
        EventBusRegistry.registerIfAbsent(
                this,
                EventChannel.CHANNEL,
                EventChannel.MAIN);
    }

    /**
     * 处理标签点击事件
     */
    public final void handleTabClick(int index) {
        Logger.d(TAG, "handleTabClick() index = " + index);

        // Clicking the selected tab again is forwarded to that tab's page instead of reselecting
        // it. For example, with tab 2 shown, clicking tab 2 calls onTabClick, while clicking tab 0
        // switches to page 0.
        if (getView().getCurrentTab() == index) {
            //点击的是当前选中的标签页，通知当前频道
            Logger.d(TAG, "dispatchTabClick()");

            ExplorePageCallback explorePageCallback = getView().getTabFragment();
            if (explorePageCallback != null) {

                explorePageCallback.onTabClick();
            }
        } else {
            //切换选中的标签页
            getView().setCurrentTab(index);
        }
    }

    /**
     * 处理页面切换事件
     */
    public final void handlePageSelected(int index) {
        Logger.d(TAG, "handlePageSelected() index = " + index);
        // Records the selection in the channel manager, so it becomes the selected index read by
        // the next handleCreate or channel change.
        channelManager.selectChannel(index);
    }

    /**
     * 处理发现页回到前台事件
     * <p>在Fragment的onResume()时调用本方法，首次调用时不分发前台信号
     */
    public final void handleResume() {
        Logger.d(TAG, "handleResume() isVisibleToUser = " + getView().getUserVisibleHint());

        if (firstResume) {
            firstResume = false;
        } else if (getView().getUserVisibleHint()) {
            dispatchExplorePageForeground();
        }
    }

    /**
     * 处理发现页进入后台事件
     * <p>在Fragment的onPause()时调用本方法
     */
    public final void handlePause() {
        Logger.d(TAG, "handlePause() isVisibleToUser = " + getView().getUserVisibleHint());

        if (created) {
            ExploreView view = getView();
            // Only a view that is a Fragment can be checked for a finishing activity; any other
            // view goes straight to the visibility check.
            if (view instanceof Fragment) {
                Activity activity = ((Fragment) view).getActivity();
                if (activity != null && activity.isFinishing()) {
                    // Activity正在结束时不分发后台信号
                    return;
                }
            }
            if (getView().getUserVisibleHint()) {
                dispatchExplorePageBackground();
            }
        }
    }

    /**
     * 分发发现页回到前台的信号
     */
    private void dispatchExplorePageForeground() {
        Logger.d(TAG, "dispatchExplorePageForeground()");

        ExplorePageCallback explorePageCallback
                = getView().getTabFragment();
        if (explorePageCallback != null) {
            explorePageCallback.onExplorePageForeground();
        }
    }

    /**
     * 分发发现页进入后台的信号
     */
    private void dispatchExplorePageBackground() {
        Logger.d(TAG, "dispatchExplorePageBackground()");

        ExplorePageCallback explorePageCallback
                = getView().getTabFragment();
        if (explorePageCallback != null) {
            explorePageCallback.onExplorePageBackground();
        }
    }

    /**
     * 处理发现页可视性变化事件
     * <p>在Fragment的setUserVisibleHint(boolean)时调用本方法
     */
    public final void handleUserVisibleHint(boolean isVisibleToUser) {
        Logger.d(TAG, "handleUserVisibleHint() isVisibleToUser = " + isVisibleToUser);

        // Ignored until handleCreate has run, so hints that arrive before the view is set up send
        // nothing.
        if (created) {
            if (!isVisibleToUser) {
                dispatchExplorePageBackground();
            } else {
                dispatchExplorePageForeground();
            }
        }
    }

    public final void onEventMainThread(EventBaseParam msg) {
        // A channel change reloads both the list and the selected index, because the old index may
        // no longer match the new list.
        if (msg instanceof ChannelChangedEvent) {
            //更新频道列表
            channels = channelManager.getChannels();
            getView().setChannels(channels);
            int selectedIndex = channelManager.getSelectedIndex();
            getView().setCurrentTab(selectedIndex);
        } else if (msg instanceof ArticleIndexItem) {
            // Only an ArticleIndexItem whose index is 0 is forwarded to the current page as
            // onExploreTabClick; other indexes are ignored.
            if(((ArticleIndexItem)msg).index ==0){
                //分发主页发现标签被点击的信号
                Logger.d(TAG, "dispatchExploreTabClick()");

                ExplorePageCallback explorePageCallback = getView().getTabFragment();
                if (explorePageCallback != null) {
                    explorePageCallback.onExploreTabClick();
                }
            }
        }
    }

    @Override
    public final void detachView() {
        super.detachView();
        // Pairs with the registration in handleCreate, so the buses stop delivering to a presenter
        // that has no view.
        EventBusRegistry.unregisterIfRegistered(
                this,
                EventChannel.CHANNEL,
                EventChannel.MAIN);
    }

    private ExploreView getView() {
        // Falls back to a fresh empty view on each call, so no method here needs a null check on
        // the view.
        return view != null ? view : new EmptyExploreView();
    }
}
