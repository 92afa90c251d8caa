package com.iflytek.conditioncommand;

/** 收集条件命令的设置
 * @ClassName: ConditionBuilder
 */
final class ConditionBuilder {
	private String identifier;
	private boolean satisfied;
	private Command command;
	private WaitCondition waitCondition;
	private ExecutionPolicy policy;
	private long waitTimeout;

	private ConditionBuilder() {
	}

	static ConditionBuilder newBuilder() {
		return new ConditionBuilder();
	}

	void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	void setSatisfied(boolean satisfied) {
		this.satisfied = satisfied;
	}

	void setCommand(Command command) {
		this.command = command;
	}

	void setWaitCondition(WaitCondition waitCondition) {
		this.waitCondition = waitCondition;
	}

	void setPolicy(ExecutionPolicy policy) {
		this.policy = policy;
	}

	ConditionState build() {
		return new ConditionState(identifier, satisfied, command, waitCondition, policy, waitTimeout);
	}
}
