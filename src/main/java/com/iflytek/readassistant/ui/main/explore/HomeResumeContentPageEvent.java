/*
 * Event payload that carries a content page number, exposed through getCurrentContentPage and
 * toString; its constructor passes null for both base-class constructor arguments.
 */
package com.iflytek.readassistant.ui.main.explore;

import com.iflytek.readassistant.business.common.EventBaseParam;

public final class HomeResumeContentPageEvent extends EventBaseParam
{
	private int currentContentPage;

	public final int getCurrentContentPage()
	{
		return currentContentPage;
	}

    @Override
    public final String toString()
    {
        return "EventHomeResumeContentPage{mCurrentContentPage=" + currentContentPage + "}";
    }

	protected HomeResumeContentPageEvent()
	{
		super(null, null);
	}
}
