/*
 * A single shared instance listens on the SUBSCRIBE event channel and forwards the info of each
 * SubscribeChangedEvent to registered listeners. Listeners are held by weak references, so
 * registering a view does not keep it alive. addListener and onEventMainThread share one list.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.subscribe.SubscribeChangedEvent;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SubscribeChangeRegistry {

    private static volatile SubscribeChangeRegistry instance;

    private List<WeakReference<SubscribeChangeListener>> listeners = new ArrayList<>();
    
    private SubscribeChangeRegistry() {
        EventBusRegistry.registerIfAbsent(this, EventChannel.SUBSCRIBE);
    }

    public static SubscribeChangeRegistry getInstance() {
        // Double-checked locking on the volatile field creates one instance even when the first
        // calls race, and the unsynchronized read keeps later calls free of the lock.
        if (instance == null) {
            synchronized (SubscribeChangeRegistry.class) {
                if (instance == null)
                    instance = new SubscribeChangeRegistry();
            }
        }
        return instance;
    }

    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof SubscribeChangedEvent) {
            SubscribeInfo subscribeInfo = ((SubscribeChangedEvent) event).subscribeInfo;
            // An entry whose listener was collected returns null and is skipped, but it stays in
            // the list.
            for (WeakReference<SubscribeChangeListener> ref : listeners) {
                SubscribeChangeListener listener = ref.get();
                if (listener != null) {
                    listener.onSubscribeChanged(subscribeInfo);
                }
            }
        }
    }

    public final void addListener(SubscribeChangeListener listener) {
        // Duplicates are found by identity, so adding the same view twice keeps one entry.
        for (WeakReference<SubscribeChangeListener> listenerWeakReference : listeners) {
            if (listenerWeakReference.get() == listener) {
                return;
            }
        }
        listeners.add(new WeakReference<SubscribeChangeListener>(listener));
    }
}
