/*
 * Collects every visited view that implements ImmersePercentListener into the helper's listener
 * list, so the helper can later push scroll percentages to exactly those views.
 */
package com.iflytek.readassistant.ui.common.immerse;

import android.view.View;

import com.iflytek.readassistant.ui.common.immerse.listener.ImmersePercentListener;

/**
 * 沉浸式的子节点收集器
 */

final class ImmerseChildCollector implements ViewVisitor {
    final ImmerseParentHelper parentHelper;

    ImmerseChildCollector(ImmerseParentHelper parentHelper) {
        this.parentHelper = parentHelper;
    }

    @Override
    public final void visit(View view) {
        // Views that don't implement the listener are skipped, but their children are still
        // visited by the helper's walk.
        if (view instanceof ImmersePercentListener) {
            parentHelper.listeners.add((ImmersePercentListener) view);
        }
    }
}
