/*
 * Deferred step that binds the grid's category and data store into its adapter, reading both
 * fields when it runs rather than when it is created.
 */
package com.iflytek.readassistant.ui.main.document.filedoc.view;

/**
 * 初始化presenter数据
 *
 */
final class InitRunnable implements Runnable {
  final FileDocGridView grid;

  InitRunnable(FileDocGridView fileDocGridView) {
    grid = fileDocGridView;
  }

  @Override
  public final void run() {
    grid.presenter.bindData(grid.category, grid.adapter);
  }
}
