/*
 * Event payload that carries a content page number and reports it only through toString; its
 * constructor passes null for both base-class constructor arguments.
 */
package com.iflytek.readassistant.ui.main.explore;

import com.iflytek.readassistant.business.common.EventBaseParam;

public final class HomeResumeContentEvent extends EventBaseParam
{
	private int currentContentPage;

    @Override
    public final String toString()
    {
        return "EventHomeResumeContentPage{mCurrentContentPage=" + currentContentPage + "}";
    }

	protected HomeResumeContentEvent()
	{
		super(null, null);
	}
}
