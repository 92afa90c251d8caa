package com.iflytek.readassistant.ui.main.document.filedoc;

import android.view.View;

import com.iflytek.readassistant.base.contentlist.view.ContentEventListener;

/**
 * Exposes the grid's visible child views to the adapter. getFirstVisiblePosition is always 0, so
 * positions are child indices, not adapter positions.
 */
final class ViewProvider implements ContentEventListener {
    final FileDocFragment fragment;

    ViewProvider(FileDocFragment fileDocFragment) {
        fragment = fileDocFragment;
    }

    @Override
    public final View getChildView(int position) {
        return fragment.gridView.getListView().getChildAt(position);
    }

    @Override
    public final int getFirstVisiblePosition() {
        return 0;
    }

    @Override
    public final int getLastVisiblePosition() {
        return fragment.gridView.getListView().getChildCount() - 1;
    }
}
