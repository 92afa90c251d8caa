/*
 * Click handler on the footer's idle area: calls autoLoadMore on the footer's list, which
 * setListView must have set.
 */
package com.iflytek.readassistant.ui.ptr.footer;

import android.view.View;

/**
 * 重新加载
 */
final class FooterRetryClickListener implements View.OnClickListener {
    final DefaultLoadMoreFooter footer;

    FooterRetryClickListener(DefaultLoadMoreFooter footer) {
        this.footer = footer;
    }

    @Override
    public final void onClick(View v) {
        footer.listView.autoLoadMore();
    }
}
