/*
 * Collection of SkinAttr keyed by attribute name, so at most one attribute per name is kept and a
 * later one replaces an earlier one with the same name. Null entries and entries whose name is
 * null or empty are skipped on construction, add and merge. add, merge and getAll lock the set
 * itself.
 */
package com.iflytek.skin.manager.model;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.skin.manager.utils.common.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 存储多个{@link SkinAttr}到{@link #attrMap}集合中
 */

public final class SkinAttrSet {
    private HashMap<String, SkinAttr> attrMap = new HashMap<>();

    public SkinAttrSet(List<SkinAttr> attrs) {
        addAll(attrs);
    }

    public SkinAttrSet(SkinAttr... attrs) {
        // Calling with no arguments gives an empty array and therefore an empty set, while an
        // explicit null array makes Arrays.asList throw.
        this(Arrays.asList(attrs));
    }

    private void addAll(List<SkinAttr> attrs) {
        if (!CollectionUtils.isEmpty(attrs)) {
            for (SkinAttr attr : attrs) {
                if (attr != null) {
                    if (StringUtils.isEmpty(attr.attrName)) {
                        continue;
                    }
                    attrMap.put(attr.attrName, attr);
                }
            }
        }
    }

    public final synchronized void merge(SkinAttrSet set) {
        if (set != null) {
            // getAll returns a copy, so merging a set into itself is harmless. Merging
            // {background} into {background, textColor} keeps two entries, and background becomes
            // the incoming one.
            addAll(set.getAll());
        }
    }

    public final synchronized void add(SkinAttr attr) {
        if (attr != null) {
            if (StringUtils.isEmpty(attr.attrName)) {
                return;
            }
            attrMap.put(attr.attrName, attr);
        }
    }

    public final synchronized List<SkinAttr> getAll() {
        // A fresh list is returned, so callers can iterate it while others add to this set.
        List<SkinAttr> list = new ArrayList<>();
        Collection<SkinAttr> values = attrMap.values();
        if (!CollectionUtils.isEmpty(values)) {
            list.addAll(values);
        }
        return list;
    }
}
