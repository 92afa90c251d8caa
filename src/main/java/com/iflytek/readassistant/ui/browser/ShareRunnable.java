/*
 * Captures a share request from the operation page: article id, URL, type, title and image URL.
 * When run, it starts a login check whose ShareCallback shows the share dialog.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.usersession.LoginGuard;

final class ShareRunnable implements Runnable
{
	final OperDetailUtils operDetailUtils;
    final String articleId;
    final String articleUrl;
    final String type;
    final String title;
    final String encodeUrl;
	
    /**
     * The parameter order (type, articleId, title, encodeUrl, articleUrl) differs from the field
     * order, so callers must follow it.
     */
    ShareRunnable(OperDetailUtils utils, String type, String articleId,
			String title, String encodeUrl, String articleUrl) {
        operDetailUtils = utils;
        this.type = type;
        this.articleId = articleId;
        this.title = title;
        this.encodeUrl = encodeUrl;
        this.articleUrl = articleUrl;
	}

	@Override
	public final void run()
	{
		// The dialog itself is opened from ShareCallback, after the login result arrives.
		LoginGuard.checkLoginWithResult(new ShareCallback(this));
	}
}
