/*
 * Lets the play presenter ask its view to redraw the items' play states.
 */
package com.iflytek.readassistant.ui.main.document.common;

import com.iflytek.readassistant.base.view.PresenterView;

public interface DocumentItemView
    extends PresenterView
{

    public abstract void refreshItems();
}
