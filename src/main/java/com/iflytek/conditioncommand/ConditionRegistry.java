package com.iflytek.conditioncommand;

import java.util.HashMap;
import java.util.Map;

/** 按条件标识保存命令队列
 * @ClassName: ConditionRegistry
 */
final class ConditionRegistry {
	private static final ConditionRegistry INSTANCE = new ConditionRegistry();

	private final Map<String, ConditionCommandQueue> queues = new HashMap<String, ConditionCommandQueue>();

	private ConditionRegistry() {
	}

	static ConditionRegistry getInstance() {
		return INSTANCE;
	}

	/**
	 * @param create 没有时是否新建
	 * @return 标识对应的队列，没有且不新建时为 null
	 */
	synchronized ConditionCommandQueue getQueue(String identifier, boolean create) {
		ConditionCommandQueue queue = queues.get(identifier);
		if (queue == null && create) {
			queue = new ConditionCommandQueue();
			queues.put(identifier, queue);
		}
		return queue;
	}
}
