/*
 * Screen callback that redraws list items when reading state changes.
 */
package com.iflytek.readassistant.ui.main.article;

import com.iflytek.readassistant.base.view.PresenterView;

public interface ItemStateRefreshView extends PresenterView {

    void refreshItems();
}
