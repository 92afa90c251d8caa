/*
 * When run, builds a view-detail protocol URL from the stored source and page URL plus the two
 * earn-award extras, and dispatches it through the protocol handler factory.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.protocol2.ProtocolHandlerFactory;
import com.iflytek.readassistant.business.protocol2.ProtocolHelper;

final class EarnAwardRunnable implements Runnable
{
	final OperDetailUtils operDetailUtils;
    final String source;
    final String url;
    
    EarnAwardRunnable(OperDetailUtils utils, String source, String url)
    {
    	operDetailUtils = utils;
        this.source = source;
        this.url = url;
    }

    @Override
    public final void run() {
        ProtocolHandlerFactory.handleUrl(ProtocolHelper.generateViewDetailUrlWithExtra(this.source, "earn_award", "earn_award_article_detail", this.url));
    }
}
