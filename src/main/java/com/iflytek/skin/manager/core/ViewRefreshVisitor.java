/*
 * Visitor that refreshAllViews passes over the observer list; for each observer it calls
 * removeAll.
 */
package com.iflytek.skin.manager.core;

import com.iflytek.skin.manager.SkinObserver;
import com.iflytek.skin.manager.utils.observer.Visitor;

/**
 * 皮肤发生变化后，对每个观察者回调该方法
 */

final class ViewRefreshVisitor implements Visitor {
    final SkinManager manager;

    ViewRefreshVisitor(SkinManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean visit(Object object) {
        ((SkinObserver) object).removeAll();
        // Returns false for every observer, and ObserverList.forEach ignores the result and visits
        // all of them.
        return false;
    }
}
