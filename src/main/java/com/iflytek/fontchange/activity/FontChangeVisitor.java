/*
 * Forwards a dispatched font change to each registered handler by calling onFontChanged.
 */
package com.iflytek.fontchange.activity;

import com.iflytek.fontchange.ActivityFontEventHandler;
import com.iflytek.fontchange.observer.ObserverVisitor;

final class FontChangeVisitor implements ObserverVisitor<ActivityFontEventHandler> {
    final FontChangeManager manager;

    FontChangeVisitor(FontChangeManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean accept(ActivityFontEventHandler observer) {
        observer.onFontChanged();
        // ObserverList.dispatch ignores this result, so every observer is visited regardless.
        return false;
    }
}
