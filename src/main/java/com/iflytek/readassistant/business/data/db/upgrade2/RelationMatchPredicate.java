/*
 * Matcher that DocumentUpgradeHelperV7 uses to pick one document set's relations. A
 * DocumentCategoryLink matches a DocumentSet when the link's set id equals the set's id, as
 * compared by StringUtils.isEqual.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import com.iflytek.common.lib.utils.Matcher;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.DocumentCategoryLink;
import com.iflytek.readassistant.business.data.content.DocumentSet;

final class RelationMatchPredicate implements Matcher {
    final DocumentUpgradeHelperV7 owner;

    RelationMatchPredicate(DocumentUpgradeHelperV7 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean matches(Object relationItem, Object matchItem) {
        DocumentCategoryLink relation = (DocumentCategoryLink) relationItem;
        DocumentSet set = (DocumentSet) matchItem;
        return StringUtils.isEqual(relation.getSetId(), set.getId());
    }
}
