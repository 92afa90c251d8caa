/*
 * An event that reports the home page index; toString renders it as
 * EventHomeCurrentPage{mCurrentPage=2}.
 */
package com.iflytek.readassistant.ui.main.document.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

public final class EventHomeCurrentPage extends EventBaseParam
{
    /**
     * This field is set only in the constructor and has no setter, so every instance reports page
     * 2.
     */
    private int mCurrentPage;

    public EventHomeCurrentPage()
    {
        super("", "");
        mCurrentPage = 2;
    }

    /**
     * 获取当前首页
     */
    public final int getCurrentPage()
    {
        return mCurrentPage;
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("EventHomeCurrentPage").append('{');
        stringbuilder.append("mCurrentPage=").append(mCurrentPage);
        stringbuilder.append('}');
        return stringbuilder.toString();
    }
}
