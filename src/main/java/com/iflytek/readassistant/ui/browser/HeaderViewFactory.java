/*
 * Header delegate that supplies the adapter's stored header FrameLayout as the row view and does
 * no binding.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.base.view.adapter.ItemViewDelegate;

final class HeaderViewFactory implements ItemViewDelegate
{
    final BrowserListAdapter owner;

    HeaderViewFactory(BrowserListAdapter ownerInstance)
    {
        this.owner = ownerInstance;
    }

    @Override
    public final View createView(Context arg2)
    {
        // Returns the one stored instance. Until setHeaderView has run, this is null.
        return this.owner.headerView;
    }

    /**
     * Nothing to bind; the header's content is managed by whoever built the FrameLayout.
     */
    @Override
    public final void bindView(View arg1, Object arg2)
    {
    }
}
