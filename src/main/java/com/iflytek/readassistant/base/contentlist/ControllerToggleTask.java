package com.iflytek.readassistant.base.contentlist;

import com.iflytek.conditioncommand.AbstractCommand;

/**
 * 切换刷新事件
 */
final class ControllerToggleTask extends AbstractCommand {
	final ContentListController controller;
	final boolean enabled;

	ControllerToggleTask(final ContentListController c,
								   final boolean enable) {
		this.controller = c;
		this.enabled = enable;
	}

	@Override
	public final void execute() {
		// Only setPullRefreshEnable is changed; controller.view must be non-null when this runs.
		controller.view.setPullRefreshEnable(enabled);
	}
}
