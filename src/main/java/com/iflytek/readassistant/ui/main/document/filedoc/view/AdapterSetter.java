/*
 * Deferred step that gives the grid's adapter its position provider and then installs the adapter
 * on the GridView, so the provider is set before the grid starts using the adapter.
 */
package com.iflytek.readassistant.ui.main.document.filedoc.view;

/**
 * Adapter适配
 *
 */
final class AdapterSetter implements Runnable {
  final FileDocGridView grid;

  AdapterSetter(FileDocGridView fileDocGridView) {
    grid = fileDocGridView;
  }

  @Override
  public final void run() {
    grid.presenter.setViewProvider(grid.positionProvider);
    grid.gridView.setAdapter(grid.presenter);
  }
}
