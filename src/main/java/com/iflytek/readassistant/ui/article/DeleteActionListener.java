/*
 * Callback for the two delete choices the document-set delete dialog offers.
 */
package com.iflytek.readassistant.ui.article;

public interface DeleteActionListener {
    void deleteCategory();

    void deleteCategoryAndArticles();
}
