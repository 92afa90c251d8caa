/*
 * Callback a category row view uses to report a click with its bound DocumentTitleInfo;
 * DocumentTitleAdapterItemListener implements it.
 */
package com.iflytek.readassistant.ui.main.document.title;

/**
 * @ClassName: OnDocumentTitleItemClickListener
 * @Description: Item的Click事件
 */
public interface OnDocumentTitleItemClickListener {
    void onItemClick(DocumentTitleInfo documentTitleInfo);
}
