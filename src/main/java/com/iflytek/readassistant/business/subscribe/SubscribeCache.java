/*
 * Process-wide set of subscribed names. getInstance creates it lazily, checking the volatile
 * instance twice around a class lock so that only one object is built.
 */
package com.iflytek.readassistant.business.subscribe;

import java.util.HashSet;
import java.util.Set;

/**
 * 已订阅源名称的缓存类，方便查询用户是否已订阅该公众号
 */
public class SubscribeCache {

    private Set<String> subscribedNames;
    private volatile static SubscribeCache instance = null;

    private SubscribeCache() {
        subscribedNames = new HashSet<>();
    }

    public static SubscribeCache getInstance() {
        if (instance == null) {
            synchronized (SubscribeCache.class) {
                if (instance == null) {
                    instance = new SubscribeCache();
                }
            }
        }
        return instance;
    }

    /**
     * The set drops duplicates, and isSubscribed is an exact, case-sensitive match on the stored
     * string.
     */
    public final void add(String subscribeName) {
        subscribedNames.add(subscribeName);
    }

    public final boolean isSubscribed(String subscribeName) {
        return subscribedNames.contains(subscribeName);
    }

}
