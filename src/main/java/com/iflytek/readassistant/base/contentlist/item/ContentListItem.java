/*
 * Pairs a list item's type code with its payload, and both fields decide equality and hashing.
 * Because the fields are public and mutable, changing them after the item goes into a hash
 * container changes its hash.
 */
package com.iflytek.readassistant.base.contentlist.item;

public final class ContentListItem<CONTENT>
{
    public CONTENT data = null;
    public int type;

    public ContentListItem(int type, CONTENT content)
    {
        this. type = type;
        this.data = content;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        // The raw cast follows the class check; generic types are erased, so items with different
        // CONTENT types but equal fields still compare equal.
        ContentListItem that = (ContentListItem) o;
        if (type != that.type)
            return false;
        // Two null data count as equal.
        if (data != null ? !data.equals(that.data) : that.data != null)
            return false;
        return true;
    }

    @Override
    public final int hashCode()
    {
        // Uses the same fields as equals; data hash 5 with type 2 gives 31*5+2 = 157.
        int result = (data != null ? data.hashCode() : 0);
        result = 31 * result + type;
        return result;
    }
}
