/*
 * Two pieces of state share the instance lock: a list of weak references in creation order, with
 * resumed activities moved to the end, and a count of started activities. Only the count's changes
 * from 0 to 1 and from 1 to 0 notify anyone, and that notification runs outside the lock. Every
 * onActivityStarted must be matched by an onActivityStopped, or the foreground state stays wrong.
 */
package com.iflytek.readassistant.base.app.activity;

import android.app.Activity;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.app.lifecycle.AppStateEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's live activities, kept from the lifecycle calls of BaseActivity; the last created is
 * the top. The app is in the foreground while at least one of them is started: each change is
 * told to the listeners and posted as an {@link AppStateEvent} on the app state channel.
 */
public final class ActivityStack {
    private static final String TAG = "ActivityStack";

    /**
     * volatile for the double-checked creation in getInstance.
     */
    private static volatile ActivityStack instance;

    /**
     * Weak references keep the stack from holding activities alive; remove prunes cleared entries
     * and the readers skip them.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    /**
     * Copy-on-write, so notifyState can iterate without the lock while addListener runs.
     */
    private final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    private int startedCount;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public final synchronized void onActivityCreated(Activity activity) {
        // Removing first keeps each activity in the list only once, and also prunes cleared
        // references.
        remove(activity);
        activities.add(new WeakReference<>(activity));
    }

    public final void onActivityStarted(Activity activity) {
        boolean changed;
        synchronized (this) {
            // Example: going from 0 to 1 reports foreground, while going from 1 to 2 reports
            // nothing. The decision is taken under the lock and the notification is made after
            // releasing it, so listeners never run while holding it.
            changed = ++startedCount == 1;
        }
        if (changed) {
            notifyState(true);
        }
    }

    /**
     * A resumed activity comes to the top, e.g. one brought back from below by a reorder.
     */
    public final synchronized void onActivityResumed(Activity activity) {
        // An activity already on top needs no change; otherwise its old entry is dropped and it is
        // appended.
        if (activity != getTopActivity()) {
            remove(activity);
            activities.add(new WeakReference<>(activity));
        }
    }

    public final void onActivityPaused(Activity activity) {
        Logger.debug(TAG, "onActivityPaused() " + activity);
    }

    public final void onActivityStopped(Activity activity) {
        boolean changed;
        synchronized (this) {
            // The startedCount > 0 guard keeps an unmatched stop from driving the count below
            // zero; only the change from 1 to 0 reports background.
            changed = startedCount > 0 && --startedCount == 0;
        }
        if (changed) {
            notifyState(false);
        }
    }

    public final synchronized void onActivityDestroyed(Activity activity) {
        remove(activity);
    }

    /**
     * @return the activity at the top of the stack, null when there is none
     */
    public final synchronized Activity getTopActivity() {
        // Scans from the end, skipping references whose activity has been collected.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    public final synchronized boolean isActivityOnStack(Class<? extends Activity> activityClass) {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            // Needs an exact class match, so an instance of a subclass does not count.
            if (activity != null && activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    public final synchronized boolean isForeground() {
        return startedCount > 0;
    }

    public final void addListener(AppStateListener listener) {
        // null and already-added listeners are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void remove(Activity activity) {
        // Walking backwards lets entries be removed without skipping the next index; every
        // matching entry and every cleared entry is removed.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity item = activities.get(i).get();
            if (item == null || item == activity) {
                activities.remove(i);
            }
        }
    }

    private void notifyState(boolean foreground) {
        Logger.debug(TAG, "notifyState() foreground = " + foreground);
        // Listeners are told first, then the event is posted on the app state channel.
        for (AppStateListener listener : listeners) {
            listener.onAppStateChange(foreground);
        }
        EventBusRegistry.getEventBus(EventChannel.APP_STATE_EVENTS)
                .post(foreground ? AppStateEvent.foreground : AppStateEvent.background);
    }
}
