package com.iflytek.readassistant.base.contentlist.view;

import android.view.View;

/**
 * Gives an adapter the list's visible child views, to refresh items in place.
 */
public interface ContentEventListener
{
    /**
     * @param index index among the visible child views (adapter position - first visible position)
     */
    public View getChildView(int index);

    public int getFirstVisiblePosition();

    public int getLastVisiblePosition();
}
