/*
 * Callback the adapter uses to hand a chosen category row to the popup.
 */
package com.iflytek.readassistant.ui.main.document.title;

/**
 * 选择文档标题的监听器
 */
public interface OnDocumentTitleChosenListener {
    void onChosen(DocumentTitleInfo documentTitleInfo);
}
