package com.iflytek.readassistant.business.events;

import android.util.SparseArray;

import de.greenrobot.event.EventBus;

/**
 * 基于greenrobot的EventBus的封装类
 * 目的是根据不同的事件类型，分别注册到不同的EventBus中，
 * 这样方便管理及事件类型的区分
 *
 */
public final class EventBusRegistry {

    // 每个{@link EventBus}都对应一个int值作为type，key是type-1，entry为{@link EventBus}
    private static SparseArray<EventBus> sEventBuses = new SparseArray<>();

    /**
     * The zero-length array serves only as the monitor guarding sEventBuses, since SparseArray
     * does no locking itself.
     */
    private static byte[] sLock = new byte[0];

    /**
     * 获取type对应的EventBus（如不存在，则创建）
     *
     * @param type type不能<=0
     * @return 对应的EventBus
     */
    public static EventBus getEventBus(final int type) {
        synchronized (sLock) {
            // Example: type 1 uses key 0. Types of zero or below are not rejected. Type 0 maps to
            // key -1, and Integer.MIN_VALUE wraps to key Integer.MAX_VALUE.
            int key = type - 1;
            EventBus eventBus = sEventBuses.get(key);
            // Each bus is created once per type and never removed, so later calls with that type
            // always get the same instance.
            if (eventBus == null) {
                eventBus = new EventBus();
                sEventBuses.put(key, eventBus);
            }
            return eventBus;
        }
    }

    /**
     * 将subscriber（一般是某个具体的activity）注册到type对应的EventBus上
     * @param subscriber subscriber
     * @param types types
     */
    public static void register(final Object subscriber, final int... types) {
        for (int type : types) {
            // EventBus rejects a second registration of the same subscriber, so one already on
            // the type's bus (several types may name one bus) is skipped.
            if (!isRegistered(subscriber, type)) {
                getEventBus(type).register(subscriber);
            }
        }
    }

    /**
     * 如果subscriber没有注册到type对应的EventBus上，则注册到type对应的EventBus上
     * @param subscriber subscriber
     * @param types types
     */
    public static void registerIfAbsent(final Object subscriber, final int... types) {
        for (int type : types) {
            // The check and the registration take the lock separately, so the pair is not atomic
            // across threads.
            if (!isRegistered(subscriber, type)) {
                register(subscriber, type);
            }
        }
    }

    /**
     * 将subscriber（一般是某个具体的activity）从type对应的EventBus中移除
     * @param subscriber subscriber
     * @param types types
     */
    public static void unregister(final Object subscriber, final int... types) {
        for (int type : types) {
            getEventBus(type).unregister(subscriber);
        }
    }

    /**
     * 如果subscriber注册了type对应的EventBus，则将subscriber从type对应的EventBus中移除
     * @param subscriber subscriber
     * @param types types
     */
    public static void unregisterIfRegistered(final Object subscriber, final int... types) {
        for (int type : types) {
            if (isRegistered(subscriber, type)) {
                unregister(subscriber, type);
            }
        }
    }

    /**
     * Querying also creates the bus for the type if it does not exist yet.
     */
    private static boolean isRegistered(final Object subscriber, final int type) {
        return getEventBus(type).isRegistered(subscriber);
    }
}
