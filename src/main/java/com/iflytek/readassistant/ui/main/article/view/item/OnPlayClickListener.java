/*
 * Callback for the play part of an article group header.
 */
package com.iflytek.readassistant.ui.main.article.view.item;

public interface OnPlayClickListener {
    void onPlayClick();
}
