/*
 * Lets the adapter inspect the grid's on-screen children. Each call forwards to the GridView, so
 * getChildView indexes count from the first visible item, not from the start of the data. The
 * grid's view must not be destroyed when these are called.
 */
package com.iflytek.readassistant.ui.main.document.filedoc.view;

import android.view.View;

import com.iflytek.readassistant.base.contentlist.view.ContentEventListener;

/**
 * item位置提供
 *
 */
final class ItemPositionProvider implements ContentEventListener {
  final FileDocGridView grid;

  ItemPositionProvider(FileDocGridView fileDocGridView) {
    grid = fileDocGridView;
  }

  @Override
  public final View getChildView(int index) {
    return grid.gridView.getChildAt(index);
  }

  @Override
  public final int getFirstVisiblePosition() {
    return grid.gridView.getFirstVisiblePosition();
  }

  @Override
  public final int getLastVisiblePosition() {
    return grid.gridView.getLastVisiblePosition();
  }
}
