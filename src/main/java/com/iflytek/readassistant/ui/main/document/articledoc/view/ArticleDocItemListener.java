/*
 * Callback for document row clicks and long clicks, carrying the clicked child's view id and the
 * bound document.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import com.iflytek.readassistant.business.data.content.DocumentItem;

/**
 * 列表项的接口
 * 
 */
public interface ArticleDocItemListener {

    void onItemClick(int id, DocumentItem document);

    void onItemLongClick(int id, DocumentItem document);

}
