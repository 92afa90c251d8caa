/*
 * Click handler for one tab title that passes its fixed position to the presenter, which either
 * switches to that tab or notifies the page already shown.
 */
package com.iflytek.readassistant.biz.explore.ui.view.fragment;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final ChannelTabAdapter adapter;
    final int position;

    TabClickListener(ChannelTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.fragment.presenter.handleTabClick(position);
    }
}
