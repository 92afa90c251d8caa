/*
 * Array-backed DataList that drops null items on every insert and reports whether each operation
 * changed its contents. replaceAll and appendAll add a filtered copy from copyNonNull, so later
 * edits to the caller's list do not reach it.
 */
package com.iflytek.readassistant.ui.deferred.adapter;

import com.iflytek.readassistant.ui.list.DataList;

import java.util.ArrayList;
import java.util.List;

public final class ListDataSource<DATA> implements DataList<DATA> {

    private List<DATA> items = new ArrayList<>();

    @Override
    public final boolean replaceAll(List<DATA> newList) {
        boolean itemChanged = false;
        if (items.size() > 0) {
            itemChanged = true;
        }
        items.clear();
        if (newList != null) {
            // The result is true if old items existed or any non-null item was added; replacing an
            // empty list with [null] returns false.
            itemChanged = items.addAll(copyNonNull(newList)) || itemChanged;
        }
        return itemChanged;
    }


    @Override
    public final boolean appendAll(List<DATA> appendList) {
        boolean itemChanged = false;
        if (appendList != null) {
            itemChanged = items.addAll(copyNonNull(appendList));
        }
        return itemChanged;
    }

    @Override
    public final boolean clear() {
        boolean itemChanged = items.size() > 0;
        items.clear();
        return itemChanged;
    }

    @Override
    public final DATA get(int position) {
        // Out-of-range positions, such as -1 or size(), return null instead of throwing.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public final int size() {
        return items.size();
    }

    @Override
    public final List<DATA> copy() {
        return items;
    }

    /**
     * Always returns a new list, which is empty for null or empty input.
     */
    private static <T> List<T> copyNonNull(List<T> source) {
        List<T> target = new ArrayList<>();
        if (source == null || source.size() <= 0) {
            return target;
        }
        for (T item : source) {
            if (item != null) {
                target.add(item);
            }
        }
        return target;
    }


}
