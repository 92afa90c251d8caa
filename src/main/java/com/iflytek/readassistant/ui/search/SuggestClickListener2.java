/*
 * Click handler for the feedback row at the end of the subscribe results: it opens the product
 * suggestion screen with the adapter's context, read when clicked rather than when the listener is
 * created.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.ui.main.settings.ProductSuggestActivity;

final class SuggestClickListener2 implements View.OnClickListener {
    final SubscribeContentAdapter adapter;

    SuggestClickListener2(SubscribeContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startActivityForClass(this.adapter.context, ProductSuggestActivity.class, null);
    }
}
