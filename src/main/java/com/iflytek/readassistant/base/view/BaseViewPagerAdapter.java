/*
 * Subclasses supply the item count, items, view types, and view creation and binding.
 * instantiateItem takes a pooled view of the right type or creates one, binds it, adds it to the
 * container and records it under the item as key. destroyItem removes that page, looks up the
 * view's type and returns the view to that type's pool. isViewFromObject looks views up through
 * the same key map, so live pages need distinct keys, and two equal items would share one.
 */
package com.iflytek.readassistant.base.view;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ViewPager adapter over a list of items: each page is a view made by {@link #createView(int)}
 * for the item's view type and bound by {@link #bindView}; the page's key is its item. Views of
 * removed pages are kept and reused for pages of the same type.
 */
public abstract class BaseViewPagerAdapter<VIEW extends View> extends PagerAdapter {

    /**
     * Live pages by key, where the key is the item or, for a null item, the view itself.
     */
    private final Map<Object, VIEW> pages = new HashMap<>();
    private final SparseArray<List<VIEW>> recycled = new SparseArray<>();
    /**
     * Remembers each view's type so destroyItem pools it correctly; a reused view's entry is
     * overwritten, never removed.
     */
    private final Map<VIEW, Integer> viewTypes = new HashMap<>();

    protected abstract int getItemCount();

    protected abstract Object getItem(int position);

    protected int getItemViewType(int position) {
        return 0;
    }

    protected abstract VIEW createView(int viewType);

    protected abstract void bindView(VIEW view, int position, int viewType);

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        List<VIEW> pool = recycled.get(viewType);
        // Takes from the end of the pool, a constant-time removal for an ArrayList.
        VIEW view = pool == null || pool.isEmpty() ? createView(viewType) : pool.remove(pool.size() - 1);
        viewTypes.put(view, viewType);
        bindView(view, position, viewType);
        container.addView(view);
        Object key = getItem(position);
        if (key == null) {
            // A null item falls back to the view itself as the key, so such pages still get
            // distinct keys.
            key = view;
        }
        pages.put(key, view);
        return key;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        VIEW view = pages.remove(object);
        // Keys not in the map, already destroyed or never made, are ignored.
        if (view == null) {
            return;
        }
        container.removeView(view);
        Integer viewType = viewTypes.get(view);
        // A view without a recorded type goes to pool 0, the default type.
        int type = viewType == null ? 0 : viewType;
        List<VIEW> pool = recycled.get(type);
        if (pool == null) {
            pool = new ArrayList<>();
            recycled.put(type, pool);
        }
        pool.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return pages.get(object) == view;
    }

    /**
     * Pages are rebound after a data change.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and re-instantiate every page on
        // notifyDataSetChanged, which sends the old views back through the pools.
        return POSITION_NONE;
    }
}
