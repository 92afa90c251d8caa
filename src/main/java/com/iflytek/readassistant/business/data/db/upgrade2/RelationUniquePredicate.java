/*
 * Matcher that finds a relation by item id. DocumentUpgradeHelperV7 uses it to check whether an
 * item already has a rebuilt relation, in any set, before it adds another.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import com.iflytek.common.lib.utils.Matcher;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.DocumentCategoryLink;

final class RelationUniquePredicate implements Matcher {
    final DocumentUpgradeHelperV7 owner;

    RelationUniquePredicate(DocumentUpgradeHelperV7 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean matches(Object relationItem, Object matchItem) {
        DocumentCategoryLink relation = (DocumentCategoryLink) relationItem;
        String itemId = (String) matchItem;
        return StringUtils.isEqual(relation.getItemId(), itemId);
    }
}
