/*
 * Lazy-loading fragment base. It registers on the COMMON event channel in onCreate and unregisters
 * in onDestroy, supplies a standard placeholder layout for the deferred state, and gives
 * subclasses view lookup, toasts and an empty event hook.
 */
package com.iflytek.readassistant.ui.main.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.lazyreader.R;

public abstract class BaseEventFragment extends LazyLoadFragment {

    private int[] eventTypes;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventTypes = new int[] { EventChannel.COMMON };
        if (eventTypes != null) {
            EventBusRegistry.register(this, eventTypes);
        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // LazyLoadFragment shows this placeholder inside its container until the fragment first
        // becomes visible.
        return inflater.inflate(R.layout.ra_view_base_fragment_placeholder, container, false);
    }

    /**
     * Works only after the view exists. The cast is unchecked, so a wrong T fails with
     * ClassCastException at the caller.
     */
    public final <T> T findView(int id) {
        //noinspection unchecked
        return (T) getView().findViewById(id);
    }

    public void showToast(String message) {
        UiUtils.showToast(getContext(), message);
    }

    public void onEventMainThread(Object event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventTypes != null) {
            EventBusRegistry.unregister(this, eventTypes);
        }
    }
}
