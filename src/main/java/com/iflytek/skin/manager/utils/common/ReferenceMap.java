/*
 * Map that keeps values either strongly or through WeakReference, depending on which of its two
 * backing maps exists. The constructor creates only the strong map, so get and put use that one.
 * Null keys are ignored: put does nothing and get returns null.
 */
package com.iflytek.skin.manager.utils.common;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class ReferenceMap<K, V> {
    private HashMap<K, V> strongRefs = null;
    private HashMap<K, WeakReference<V>> weakRefs = null;

    public ReferenceMap() {
        this.strongRefs = new HashMap();
    }

    public final V get(K key) {
        if (key == null) {
            return null;
        } else {
            Object ret;
            if (this.strongRefs != null) {
                ret = this.strongRefs.get(key);
            } else {
                WeakReference ref = (WeakReference)this.weakRefs.get(key);
                if (ref != null) {
                    // A reference that has been cleared gives null, which looks the same as a
                    // missing key.
                    ret = ref.get();
                } else {
                    ret = null;
                }
            }

            return (V) ret;
        }
    }

    public final void put(K key, V value) {
        if (key != null) {
            if (this.strongRefs != null) {
                this.strongRefs.put(key, value);
            } else {
                WeakReference weakRef = new WeakReference(value);
                this.weakRefs.put(key, weakRef);
            }

        }
    }
}
