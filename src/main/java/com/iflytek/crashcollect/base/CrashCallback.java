/*
 * Callback through which a collecting module passes each detected crash onward.
 */
package com.iflytek.crashcollect.base;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 * 收集模块发现异常后的回调
 */
public interface CrashCallback {

    void onCrash(CrashInfo crash);
}
