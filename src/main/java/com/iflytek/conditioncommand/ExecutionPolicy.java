package com.iflytek.conditioncommand;

/** 等待失败时如何处理命令
 * @ClassName: ExecutionPolicy
 */
public interface ExecutionPolicy {

	void apply(Command command);
}
