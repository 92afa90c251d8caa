package com.iflytek.conditioncommand;

import com.iflytek.common.base.conditioncommand.ConditionCallback;

/** 命令所等待的条件：start 后经回调报告满足或失败
 * @ClassName: WaitCondition
 */
public interface WaitCondition {

	void setCallback(ConditionCallback callback);

	void start();
}
