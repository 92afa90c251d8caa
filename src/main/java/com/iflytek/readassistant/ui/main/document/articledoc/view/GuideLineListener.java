/*
 * Callbacks the guide line raises for its play-list, delete-all and sort buttons.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

public interface GuideLineListener
{

    public abstract void onPlayListClick();

    public abstract void onDeleteAllClick();

    public abstract void onSortChanged();
}
