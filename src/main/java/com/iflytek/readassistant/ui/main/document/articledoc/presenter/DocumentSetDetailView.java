/*
 * View contract for the set detail screen: the presenter shows the set name via showMessage and
 * reaches the embedded list view.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.presenter;

import com.iflytek.readassistant.base.view.PresenterView;
import com.iflytek.readassistant.ui.main.document.articledoc.view.ArticleDocListView;

public interface DocumentSetDetailView extends PresenterView {

	void showMessage(String string);

	ArticleDocListView<Object> getListView();

}
