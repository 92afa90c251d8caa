/*
 * Starts a column list request by first running the uid check; GetColumnsUidListener then either
 * sends the request or reports failure to the given callback.
 */
package com.iflytek.readassistant.business.column;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;

import java.util.List;

/**
 * 获取栏目信息请求服务中转管理类
 *
 */
public final class GetColumnsRequestHelper {

    public final void requestColumns(Callback<List<ColumnInfo>> callback) {
        Logger.debug("GetColumnsRequestHelper", "sendRequest()");
        // uid校验
        JudgeUidRequestHelper.judge(new GetColumnsUidListener(this, callback));
    }
}
