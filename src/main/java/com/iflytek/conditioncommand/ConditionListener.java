package com.iflytek.conditioncommand;

import com.iflytek.common.base.conditioncommand.ConditionCallback;

/** 条件满足时执行队列中的命令；失败时交给策略，没有策略就移出并取消该命令
 * @ClassName: ConditionListener
 */
final class ConditionListener implements ConditionCallback {
	private final ConditionCommandQueue queue;
	private final Command command;
	private final ExecutionPolicy policy;

	ConditionListener(ConditionCommandQueue queue, Command command, ExecutionPolicy policy) {
		this.queue = queue;
		this.command = command;
		this.policy = policy;
	}

	@Override
	public void onSatisfied() {
		queue.executeIf(true);
	}

	@Override
	public void onFailed() {
		if (policy != null) {
			policy.apply(command);
		} else if (command != null && queue.removeCommand(command)) {
			command.cancel();
		}
	}
}
