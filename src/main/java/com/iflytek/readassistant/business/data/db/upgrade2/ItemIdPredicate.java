/*
 * Matcher that reports whether a DocumentItem's origin id equals a given string. A null item or an
 * empty id never matches, so DocumentUpgradeHelperV7 finds no item for a relation that lacks an
 * item id.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import com.iflytek.common.lib.utils.Matcher;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.DocumentItem;

final class ItemIdPredicate implements Matcher {
    final DocumentUpgradeHelperV7 owner;

    ItemIdPredicate(DocumentUpgradeHelperV7 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean matches(Object sourceItem, Object matchId) {
        DocumentItem item = (DocumentItem) sourceItem;
        String id = (String) matchId;
        if (item == null || StringUtils.isEmpty(id)) {
            return false;
        }
        return StringUtils.isEqual(item.getOriginId(), id);
    }
}
