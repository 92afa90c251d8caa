/*
 * Decides whether an anonymous uid must be requested by giving a condition, a command, a wait task
 * and a cleanup policy to the condition-command executor keyed "uid_not_null", the same key
 * UidJudgeCallback clears.
 */
package com.iflytek.readassistant.business.helper;

import com.iflytek.conditioncommand.ConditionCommandExecutor;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.UidCacheUtil;

/**
 * 
 *         Description：采用条件指令方式,判断是否需要申请uid
 */

public final class JudgeUidRequestHelper {

    /**
     * 判断是否需要申请uid
     */
    public static void judge(UidJudgeListener listener) {
        // The satisfied flag is computed once, from the uid cached at the moment of the call.
        ConditionCommandExecutor.identifier2("uid_not_null")
                .satisfied(!StringUtils.isEmpty((CharSequence) UidCacheUtil.getInstance().getUid()))
                .command(new UidJudgeListenerAdapter(listener))
                .waitFor(new UidRequestTask())
                .withPolicy(new UidJudgeCallback())
                .execute2();
    }
}
