package com.iflytek.conditioncommand;

/** 等待超时：命令仍在队列中时移出并取消
 * @ClassName: DelayedCommand
 */
final class DelayedCommand implements Runnable {
	private final ConditionCommandQueue queue;
	private final Command command;

	DelayedCommand(ConditionCommandQueue queue, Command command) {
		this.queue = queue;
		this.command = command;
	}

	@Override
	public void run() {
		if (queue.removeCommand(command)) {
			command.cancel();
		}
	}
}
