/*
 * Matches list entries by view type, so that every entry of one type can be removed from the
 * contents in a single call.
 */
package com.iflytek.readassistant.ui.novelmall.presenter;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentItemMatcher;

final class ItemTypeMatcher implements ContentItemMatcher {
    final NovelMallSections sections;

    ItemTypeMatcher(NovelMallSections sections) {
        this.sections = sections;
    }

    @Override
    public final boolean matches(Object item, Object type) {
        ContentListItem listItem = (ContentListItem) item;
        Integer viewType = (Integer) type;
        return listItem.type == viewType.intValue();
    }
}
