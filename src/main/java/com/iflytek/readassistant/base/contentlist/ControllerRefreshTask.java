/*
 * Command that ends the load-more state of the controller's view. It reads controller.view when it
 * runs, so a view must be attached then.
 */
package com.iflytek.readassistant.base.contentlist;

import com.iflytek.conditioncommand.AbstractCommand;

/**
 * 控制刷新
 */
final class ControllerRefreshTask extends AbstractCommand {
	final ContentListController controller;

	ControllerRefreshTask(final ContentListController c) {
		this.controller = c;
	}

	@Override
	public final void execute() {
		controller.view.stopLoadMore();
	}
}
