/*
 * Holds the commands waiting on one condition. Adding with confirmation true runs and removes
 * every held command in insertion order. All methods lock the queue, so adds, removals and runs
 * never interleave.
 */
package com.iflytek.conditioncommand;

import java.util.ArrayList;

/** 等待条件命令队列
 * @Package com.iflytek.sdk.common.conditioncommand
 * @ClassName: ConditionCommandQueue
 */
final class ConditionCommandQueue {
	private ArrayList<Command> commands = new ArrayList<Command>();
	
	/*
	 * 判断是否确认可以执行命令然后执行
	 * @param isConfirm true代表已确认可以执行命令
	 */
	public final synchronized void executeIf(boolean isConfirm) {
		if (isConfirm) {
			runAll();
		}
	}
	
	/**
	 * 添加命令
	 * @param isConfirm true代表已确认可以执行命令
	 * @param command 命令实例
	 */
	public final synchronized void addCommand(boolean isConfirm, Command command) {
		if (null != command) {
			this.commands.add(command);
		}
		executeIf(isConfirm);
	}
	
	
	/**
	 * 实际的执行哪个方法
	 */
	private synchronized void runAll() {
		// Iterates a copy because a command may re-enter the queue on this thread and change the
		// list. If a command throws, it and the ones after it stay queued.
		ArrayList<Command> snapshot = new ArrayList<Command>(this.commands);
		for (Command command : snapshot) {
			command.execute();
			this.commands.remove(command);
		}
	}
	
	public final synchronized boolean removeCommand(Command command) {
		return this.commands.remove(command);
	}
	
	public final synchronized void clear() {
		this.commands.clear();
	}

}
