/*
 * Receives the parsed recommended-site list and, when it holds at least one site, posts a
 * GuideSiteCacheSaveTask to the default TaskDispatcher to save it and replace the current list.
 * Null or empty results and errors are only logged, so the current sites stay in place.
 */
package com.iflytek.readassistant.business.article.guidesite;

import com.iflytek.common.core.callback.SimpleCallback;
import com.iflytek.common.core.thread.TaskDispatcher;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;

import java.util.List;

/**
 * 推荐网站信息列表回调
 *
 */

final class GuideSiteInfoCallback extends SimpleCallback {

    final GuideSiteInfoManager manager;

    /**
     * 构造函数
     */
    GuideSiteInfoCallback(GuideSiteInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(Object result, long requestId) {
        List guideSiteInfoList = (List) result;
        Logger.d("GuideSiteInfoManager","onResult() | guideSiteInfoList = " + guideSiteInfoList);

        // GuideSiteResponseHandler returns null when any site is invalid, so that case lands here
        // as empty and is ignored.
        if (!CollectionUtils.isEmpty(guideSiteInfoList)) {
            TaskDispatcher.getDefault().post(new GuideSiteCacheSaveTask(manager, guideSiteInfoList));
        }
    }

    @Override
    public final void onError(String error, String desc, long requestId) {
        Logger.d("GuideSiteInfoManager","onError()");
    }

}
