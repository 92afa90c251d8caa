/*
 * Comparator that getAllNovels uses to order novels by their order value, largest first. A null
 * left item sorts first, and a null right item sorts after the left one.
 */
package com.iflytek.readassistant.business.chapter;

import com.iflytek.readassistant.business.data.content.NovelItem;

import java.util.Comparator;

/**
 * 小说排序比较器--按照排序时间从大到小排序
 */
final class NovelUpdateTimeComparator implements Comparator {

    /**
     * 小说列表控制器
     */
    private final NovelListController controller;

    NovelUpdateTimeComparator(NovelListController controller) {
        this.controller = controller;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        NovelItem left = (NovelItem)lhs;
        NovelItem right = (NovelItem)rhs;

        // Example: orders 5 and 9 give 1 for (5, 9), so 9 comes before 5.
        return left == null ? -1 : (right == null ? 1 : (left.getOrder() > right.getOrder() ? -1 : (left.getOrder() < right.getOrder() ? 1 : 0)));
    }
}
