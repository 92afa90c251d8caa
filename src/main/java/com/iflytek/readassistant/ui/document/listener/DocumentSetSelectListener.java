package com.iflytek.readassistant.ui.document.listener;

import com.iflytek.readassistant.business.data.content.DocumentSet;

/**
 * 文档列表的选择数据监听器。
 */
public interface DocumentSetSelectListener {
    /**
     * 当选择新的文档数据时回调。
     * @param documentSet 选中的文档集合
     */
    void onDocumentSetSelected(DocumentSet documentSet);
}
