package com.iflytek.readassistant.ui.main.document.filedoc.presenter;

import com.iflytek.readassistant.base.view.PresenterView;

/**
 * 文件列表view接口
 *
 */
public interface FileDocView extends PresenterView {
  /**
   * 显示内容界面
   */
  void showContent();

  /**
   * 显示空内容界面
   */
  void showEmptyState();
}
