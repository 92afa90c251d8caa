/*
 * Deferred setup that gives the adapter its event listener and installs it on the content list;
 * presenter must already be set.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

final class ListSetupTask implements Runnable {

    final ArticleDocListView listView;

    ListSetupTask(ArticleDocListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        listView.presenter.setEventListener(listView.listCallback);
        listView.contentList.setAdapter(listView.presenter);
    }
}
