/*
 * Ties Android's BaseAdapter to the ContentListAdapter interface, so one object serves both roles.
 */
package com.iflytek.readassistant.base.contentlist;

import android.widget.BaseAdapter;

import com.iflytek.readassistant.base.contentlist.view.ContentListAdapter;

public abstract class ContentAdapter<CATEGORY, CONTENT> extends BaseAdapter implements
        ContentListAdapter<CATEGORY, CONTENT> {
}
