package com.iflytek.readassistant.ui.browser;

/**
 * Forwards onAction to the activity's handleStateAction.
 */
final class BrowserStateAction implements BrowserAction {
	final BrowserActivity activity;
	
	BrowserStateAction(final BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		this.activity.handleStateAction();
	}
}
