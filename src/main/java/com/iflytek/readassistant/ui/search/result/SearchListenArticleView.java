/*
 * Screen operations that the search presenter and its callbacks call, beyond those of
 * PresenterView.
 */
package com.iflytek.readassistant.ui.search.result;

import com.iflytek.readassistant.base.view.PresenterView;

public interface SearchListenArticleView extends PresenterView {
    void showRetryError(String str);

    void showList();

    void showNetworkError();
}
