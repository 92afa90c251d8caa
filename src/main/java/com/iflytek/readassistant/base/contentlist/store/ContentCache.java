/*
 * Keyed cache over a ConcurrentHashMap that records when it last changed. That map rejects null
 * values, so put with null data deletes the key instead of storing it; put and get both refuse a
 * null key.
 */
package com.iflytek.readassistant.base.contentlist.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ContentCache<PARAM, DATA>
{
    protected Map<PARAM, DATA> cache= new ConcurrentHashMap<PARAM, DATA>();
    protected long lastUpdateTime = System.currentTimeMillis();

    public final boolean put(PARAM key, DATA data){
        if(null == key){
            return false;
        }
        if(null == data){
            cache.remove(key);
        }
        else{
            cache.put(key, data);
        }
        // Stamped even when removing a key that was absent.
        this.lastUpdateTime = System.currentTimeMillis();
        return true;
    }

    public final DATA get(PARAM key){
        if(null == key){
            return null;
        }
        return cache.get(key);
    }
}
