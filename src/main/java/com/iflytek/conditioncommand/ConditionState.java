package com.iflytek.conditioncommand;

/** 一次条件命令的全部设置
 * @ClassName: ConditionState
 */
final class ConditionState {
	private final String identifier;
	private final boolean satisfied;
	private final Command command;
	private final WaitCondition waitCondition;
	private final ExecutionPolicy policy;
	private final long waitTimeout;

	ConditionState(String identifier, boolean satisfied, Command command, WaitCondition waitCondition,
			ExecutionPolicy policy, long waitTimeout) {
		this.identifier = identifier;
		this.satisfied = satisfied;
		this.command = command;
		this.waitCondition = waitCondition;
		this.policy = policy;
		this.waitTimeout = waitTimeout;
	}

	String getIdentifier() {
		return identifier;
	}

	boolean isSatisfied() {
		return satisfied;
	}

	Command getCommand() {
		return command;
	}

	WaitCondition getWaitCondition() {
		return waitCondition;
	}

	ExecutionPolicy getPolicy() {
		return policy;
	}

	/**
	 * 等待的超时（毫秒），0 及以下表示不超时
	 */
	long getWaitTimeout() {
		return waitTimeout;
	}
}
