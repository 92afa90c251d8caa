/*
 * Carries one integer index as an event parameter, passing empty strings to the base constructor.
 */
package com.iflytek.readassistant.ui.article;

import com.iflytek.readassistant.business.common.EventBaseParam;

public final class ArticleIndexItem extends EventBaseParam {
    public int index;

    public ArticleIndexItem(int index2) {
        super("", "");
        index = index2;
    }
}
