package com.iflytek.conditioncommand;

/** 条件满足后执行的命令
 * @ClassName: Command
 */
public interface Command {

	void execute();

	/**
	 * 条件不再满足（等待失败或超时）时调用
	 */
	void cancel();
}
