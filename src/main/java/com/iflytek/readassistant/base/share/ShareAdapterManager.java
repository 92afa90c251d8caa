/*
 * Picks the share adapter for a target activity: the activity's component key looks up an adapter
 * class, a fresh instance is made by reflection on each call, and the common adapter is the
 * fallback.
 */
package com.iflytek.readassistant.base.share;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.share.adapter.ShareAdapter;
import com.iflytek.readassistant.base.share.impl.CommonShareAdapter;
import com.iflytek.readassistant.base.share.model.ShareActivityInfo;

import java.util.HashMap;

/**
 * 分享适配器管理
 */
public final class ShareAdapterManager {
    /**
     * Each class mapped here needs an accessible no-argument constructor, or newInstance throws
     * and the fallback is used.
     */
    private HashMap<String, Class<? extends ShareAdapter>> adapterClasses = new HashMap<>();

    public final ShareAdapter getAdapter2(final ShareActivityInfo shareActivityInfo) {
        if (null == shareActivityInfo) {
            return null;
        }

        Class<? extends ShareAdapter> adapterClazz = this.adapterClasses.get(shareActivityInfo.getComponentKey());

        ShareAdapter adapter = null;
        if (adapterClazz != null) {
            try {
                adapter = adapterClazz.newInstance();
            } catch (Exception e) {
                if (Logger.isDebugging()) {
                    Logger.error("ShareAdapterManager", "getAdapter()", e);
                }
            }
        }

        // Reached when no class is mapped for the key or instantiation threw, so any non-null
        // shareActivityInfo yields an adapter.
        if (adapter == null) {
            // 通用分享适配器
            adapter = new CommonShareAdapter();
        }

        return adapter;
    }
}
