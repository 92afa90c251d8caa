/*
 * Pairs an article with the id of the set its menu was opened from, for the dialogs and callbacks.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import com.iflytek.readassistant.business.data.content.DocumentItem;

final class ArticleItemData {
	String documentSetId;
	DocumentItem article;
	
    public ArticleItemData(String documentSetId, DocumentItem article) {
        this.documentSetId = documentSetId;
        this.article = article;
    }
}
