package com.iflytek.readassistant.ui.browser;

/**
 * Forwards onAction (the page's startShare) to the activity's handleShareClick.
 */
final class BrowserStateAction implements BrowserAction {
	final BrowserActivity activity;
	
	BrowserStateAction(final BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		this.activity.handleShareClick();
	}
}
