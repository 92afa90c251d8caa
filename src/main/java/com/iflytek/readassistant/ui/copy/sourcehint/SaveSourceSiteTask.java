/*
 * Runnable that writes an already built site-to-time JSON object into the shared settings as a
 * string under the site-list key, so that CopyReadSourceHintManager can post the write to a
 * handler.
 */
package com.iflytek.readassistant.ui.copy.sourcehint;

import org.json.JSONObject;

final class SaveSourceSiteTask implements Runnable{

	final CopyReadSourceHintManager manager;
	final JSONObject siteJson;

	SaveSourceSiteTask(CopyReadSourceHintManager manager, JSONObject siteJson) {
		this.manager = manager;
		this.siteJson = siteJson;
	}

	@Override
	public final void run() {
		CopyReadSourceHintManager.settings.putString("KEY_COPY_READ_SOURCE_HINT_SITE_LIST", siteJson.toString());
	}
}
