/*
 * Comparator used by ArticleDataHelper.sortCategories; both arguments are cast to DocumentSet.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.readassistant.business.data.content.DocumentSet;

import java.util.Comparator;

// orders categories by descending sort value; null entries go first
final class CategoryOrderComparator implements Comparator {
    public final int compare(Object first, Object second) {
        DocumentSet firstSet = (DocumentSet)first;
        DocumentSet secondSet = (DocumentSet)second;
        if (firstSet == null) {
            return -1;
        } else {
            // Higher order sorts first: orders 2 and 7 give 1, putting 7 ahead; equal orders give
            // 0.
            return secondSet == null ? 1 : (firstSet.getOrder() < secondSet.getOrder() ? 1 : (firstSet.getOrder() <= secondSet.getOrder() ? 0 : -1));
        }
    }
}
