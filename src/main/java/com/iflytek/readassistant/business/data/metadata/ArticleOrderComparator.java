/*
 * Comparator used by ArticleDataHelper.sortArticles; both arguments are cast to DocumentItem.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.readassistant.business.data.content.DocumentItem;

import java.util.Comparator;

// orders articles by descending sort value; null entries go first
final class ArticleOrderComparator implements Comparator {
    public final int compare(final Object first, final Object second) {
        final DocumentItem firstItem = (DocumentItem)first;
        final DocumentItem secondItem = (DocumentItem)second;
        if (firstItem == null) {
            return -1;
        } else {
            // Higher order comes first: orders 3 and 5 give 1, placing 5 before 3; equal orders
            // give 0.
            return secondItem == null ? 1 : (firstItem.getOrder() < secondItem.getOrder() ? 1 : (firstItem.getOrder() <= secondItem.getOrder() ? 0 : -1));
        }
    }
}
