/*
 * Retry action for the web error view. It acts only when the network is available and the view has
 * a web view; it then hides the error view, hides the web view and reloads it.
 */
package com.iflytek.readassistant.ui.browser;

import android.view.View;

import com.iflytek.common.core.util.net.NetworkUtils;

final class RetryClickListener implements View.OnClickListener
{
	final WebErrorView webErrorView;

    RetryClickListener(WebErrorView arg1)
    {
    	webErrorView = arg1;
    }

    @Override
    public final void onClick(View view)
    {
        if (NetworkUtils.isNetworkAvailable() && webErrorView.webView != null) {
            // 8 is View.GONE.
            webErrorView.setVisibility(8);
            // INVISIBLE keeps the web view's layout space while the reload runs.
            webErrorView.webView.setVisibility(View.INVISIBLE);
            webErrorView.webView.reload();
            webErrorView.errorShown = true;
        }
    }
}
