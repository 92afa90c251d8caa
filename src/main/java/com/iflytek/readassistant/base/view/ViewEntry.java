/*
 * Mutable holder linking a view and its position to a fixed owning BaseViewPagerAdapter.
 */
package com.iflytek.readassistant.base.view;

import android.view.View;

final class ViewEntry {
    final BaseViewPagerAdapter owner;
    View view;
    int position;

    public ViewEntry(BaseViewPagerAdapter owner, View view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }
}
