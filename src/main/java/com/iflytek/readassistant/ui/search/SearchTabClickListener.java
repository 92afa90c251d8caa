/*
 * Tab title click handler: it moves the activity's result pager to the tab index fixed at
 * creation, reaching the activity through the adapter.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

final class SearchTabClickListener implements View.OnClickListener {
    final SearchTabAdapter adapter;
    final int position;

    SearchTabClickListener(SearchTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.resultPager.setCurrentItem(position);
    }
}
