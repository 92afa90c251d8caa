package com.iflytek.conditioncommand;

/** 命令抽象类实现
 * @Package com.iflytek.sdk.common.conditioncommand
 * @ClassName: AbstractCommand
 */
public abstract class AbstractCommand implements Command {
	/**
	 * Empty default so subclasses need only implement execute.
	 */
	@Override
	public void cancel() {
		
	}
}
