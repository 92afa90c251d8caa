/*
 * Two-outcome callback for a waited-on condition: onSatisfied when it holds, onFailed otherwise.
 */
package com.iflytek.common.base.conditioncommand;

/**
 * 等待中的条件的结果：满足或失败
 */
public interface ConditionCallback {

	void onSatisfied();

	void onFailed();
}
