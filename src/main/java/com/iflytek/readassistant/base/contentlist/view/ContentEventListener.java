package com.iflytek.readassistant.base.contentlist.view;

import android.view.View;

/**
 * Item and footer counts come from separate methods; getView takes a position.
 */
public interface ContentEventListener
{
    public View getView(int index);

    public int getCount();

    public int getFooterCount();
}
