/*
 * Per-page record of what the browser holds for a page: a type, the list of readables, the index
 * of the current readable in that list, and an extra object. getCurrentReadable is the only
 * accessor that derives a value.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.List;

public final class PageData
{
    private PageDataType type;

    //文章readable列表
    private List<Readable> readableList;

    //在readable列表中当前readable的位置索引
    private int index;

    //其他扩展信息对象
    private Object extraObject;

    public final void setType(PageDataType arg2)
    {
        this.type = arg2;
    }

    public final List<Readable> getReadableList()
    {
        return this.readableList;
    }

    public final void setReadableList(List<Readable> arg1)
    {
        this.readableList = arg1;
    }

    public final int getIndex()
    {
        return this.index;
    }

    public final void setIndex(int arg1)
    {
        this.index = arg1;
    }

    public final void setExtraObject(Object arg1)
    {
        this.extraObject = arg1;
    }

    public final Readable getCurrentReadable()
    {
        // Returns null instead of throwing when the list is unset or the index is out of range.
        // For example, index 3 with a 3-item list gives null, and so does index -1.
        return this.readableList != null && this.index >= 0 && this.index < this.readableList.size() ? this.readableList.get(this.index) : null;
    }

    @Override
    public final String toString()
    {
        return "PageData{mDataType=" + this.type + ", mReadableList=" + this.readableList + ", mIndex=" + this.index + ", mExtraObj=" + this.extraObject + '}';
    }
}
