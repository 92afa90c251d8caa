package com.iflytek.readassistant.base.cache;

import java.lang.ref.WeakReference;

/**
 * 弱引用包装类.
 *
 */
public final class WeakReferenceHelper<T> {

    /**
     * Holds the data weakly, so wrapping it does not keep it from garbage collection.
     */
    private WeakReference<T> mData;

    /**
     * Instantiates a new WeakReferenceHelper<T>.
     *
     * @param data the data
     */
    public WeakReferenceHelper(T data) {
        mData = new WeakReference<T>(data);
    }

    /**
     * Gets the referenced data.
     *
     * @return the data, or null if it has been collected
     */
    public T get() {
        return mData == null ? null : mData.get();
    }

    @Override
    public String toString() {
        // Reads the referent at call time, so collected data prints as null.
        return "WeakReferenceHelper{" +
                "mData= " + (mData == null ? "NULL" : mData.get()) +
                '}';
    }
}
