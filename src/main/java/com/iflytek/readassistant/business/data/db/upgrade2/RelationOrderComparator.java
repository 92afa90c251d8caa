/*
 * Sorts DocumentCategoryLink objects by ascending order value, so DocumentUpgradeHelperV7 walks
 * each set's old relations lowest order first. A null left operand returns -1 and otherwise a null
 * right operand returns 1; equal orders compare as 0.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import com.iflytek.readassistant.business.data.content.DocumentCategoryLink;

import java.util.Comparator;

final class RelationOrderComparator implements Comparator {
    final DocumentUpgradeHelperV7 owner;

    RelationOrderComparator(DocumentUpgradeHelperV7 owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        DocumentCategoryLink lhsRelation = (DocumentCategoryLink) lhs;
        DocumentCategoryLink rhsRelation = (DocumentCategoryLink) rhs;
        if(lhsRelation == null){
            return -1;
        }
        if(rhsRelation == null){
            return 1;
        }
        if(lhsRelation.getOrder() < rhsRelation.getOrder()){
            return -1;
        }else if(lhsRelation.getOrder() == rhsRelation.getOrder()){
            return 0;
        }else {
            return 1;
        }
    }
}
