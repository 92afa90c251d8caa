/*
 * Pager listener that, on each page selection, asks the host activity to show the broadcast bar
 * over the speech event bus and then records the selection through the presenter.
 */
package com.iflytek.readassistant.biz.explore.ui.view.fragment;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.bar.event.ShowBroadcastBarEvent;

final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ExploreFragment fragment;

    PageChangeListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // 通知当前Activity显示播报条
        if (fragment.getActivity() != null) {
            // The event names the activity by its class name; nothing is posted while the fragment
            // is detached.
            EventBusRegistry.getEventBus(EventChannel.SPEECH)
                    .post(new ShowBroadcastBarEvent(
                            fragment.getActivity().getComponentName().getClassName()));
        }
        fragment.presenter.handlePageSelected(position);
    }
}
