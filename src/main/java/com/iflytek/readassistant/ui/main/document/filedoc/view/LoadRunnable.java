/*
 * Deferred reload that empties the grid's adapter and then appends every item in the data store.
 * Both are read from the grid when it runs.
 */
package com.iflytek.readassistant.ui.main.document.filedoc.view;

/**
 * 加载数据
 *
 */
final class LoadRunnable implements Runnable {
    final FileDocGridView grid;

    LoadRunnable(FileDocGridView fileDocGridView) {
        grid = fileDocGridView;
    }

    @Override
    public final void run() {
        grid.presenter.clear();
        grid.presenter.appendAll(grid.adapter.getItems());
    }
}
