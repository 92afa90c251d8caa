/*
 * Ordered store for a content list: items sit in an ArrayList, and every successful change stamps
 * lastUpdateTime. Positional methods check bounds and return false or null instead of throwing.
 * Query methods take a ContentItemMatcher that decides what a query hits. getItems returns a
 * shallow copy, so callers can't reshape the stored list through it.
 */
package com.iflytek.readassistant.base.contentlist.store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class ContentListData<DATA>
    implements ContentStore<DATA>
{

    protected ArrayList<DATA> items = new ArrayList<DATA>();
    protected long lastUpdateTime = System.currentTimeMillis();

    // Only the first argument is added
    public final boolean add(DATA... items) {
        DATA item = items[0];
        if (null != item) {
            this.items.add(item);
        }
        // Stamps the time even when the item was null and nothing was added.
        this.lastUpdateTime = System.currentTimeMillis();
        return true;
    }
    public final boolean insert(int index, DATA... items) {
        List<DATA> additems = Arrays.asList(items);
        // index may equal size, which appends: with 3 items, index 3 is accepted and index 4
        // returns false.
        if(index >= 0 && index <= this.items.size()){
            this.items.addAll(index, additems);
            this.lastUpdateTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }
    public final boolean addFirst(Collection<DATA> items) {
        // A null or empty collection returns false and leaves lastUpdateTime unchanged.
        if (null != items && items.size() > 0) {
            this.items.addAll(0, items);
            this.lastUpdateTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }
    public final boolean addLast(Collection<DATA> items) {
        if (null != items && items.size() > 0) {
            this.items.addAll(items);
            this.lastUpdateTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public final boolean removeAt(int index){
        // Unlike insert, index must be below size: with 3 items only 0 to 2 are valid.
        if(index >= 0 && index < this.items.size()){
            this.items.remove(index);
            this.lastUpdateTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public final boolean remove(DATA item) {
        // Removes only the first element that equals item; the time is stamped only when something
        // was removed.
        boolean result = items.remove(item);
        if(result)
        {
            this.lastUpdateTime = System.currentTimeMillis();
        }
        return result;
    }

    public final <QUERY> boolean removeMatching(QUERY query, ContentItemMatcher<DATA, QUERY> matcher)
    {
        boolean result = false;
        ArrayList<DATA> removeItems = (ArrayList<DATA>) this.items.clone();
        ArrayList<Integer> deleteIndexs = new ArrayList<Integer>();
        for(int i = 0; i < removeItems.size(); i ++)
        {
            if(matcher.matches(removeItems.get(i), query))
            {
                deleteIndexs.add(i);
            }
        }
        if(deleteIndexs.size() != 0)
        {
            // Removes from the highest index down so earlier removals don't shift indexes still
            // pending; with matches at 1 and 3, removing 1 first would move the old 3 to 2.
            for (int i = deleteIndexs.size() - 1; i >= 0 ; i--)
            {
                // intValue selects remove(int) by position; passing the Integer would call
                // remove(Object) and look for an equal element.
                items.remove(deleteIndexs.get(i).intValue());
            }
            lastUpdateTime = System.currentTimeMillis();
            result = true;
        }

        return result;
    }

    public final boolean clear()
    {
        this.items.clear();
        this.lastUpdateTime = System.currentTimeMillis();
        return true;
    }

    public final DATA get(int index)
    {
        if(index >= 0 && index < this.items.size())
        {
            return this.items.get(index);
        }
        return null;
    }

    public final List<DATA> getItems()
    {
        return (List<DATA>)this.items.clone();
    }

    public final <QUERY> DATA find(QUERY query, ContentItemMatcher<DATA, QUERY> matcher)
    {
        ArrayList<DATA> findItems = (ArrayList<DATA>) this.items.clone();
        int i = 0;
        // Stops at the first match; if none matches, i ends at size and null is returned.
        for(; i < findItems.size(); i ++)
        {
            if(matcher.matches(findItems.get(i), query))
            {
                break;
            }
        }
        if(i < 0 || i >= this.items.size())
        {
            return null;
        }
        else
        {
            return this.items.get(i);
        }
    }

    public final int size()
    {
        return this.items.size();
    }

    public final boolean isEmpty()
    {
        return (this.items.size() == 0);
    }

}
