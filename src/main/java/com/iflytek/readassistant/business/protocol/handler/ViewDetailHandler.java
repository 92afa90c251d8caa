/*
 * Handles a view-detail link by fetching one article by id and handing the result to
 * ViewDetailCallback. If Home is not on the activity stack, the request is re-queued under
 * "viewDetail". Otherwise it needs a non-empty articleId and a network, then shows a loading
 * dialog on the top activity and starts the request.
 */
package com.iflytek.readassistant.business.protocol.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.article.GetArticleDetailRequestHelper;
import com.iflytek.readassistant.business.protocol2.ProtocolDispatcher;
import com.iflytek.readassistant.business.protocol2.ProtocolHandler;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.main.Home;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ViewDetailHandler extends ProtocolHandler {

    @Override
    protected final boolean handle(Map<String, String> paramMap) {
        Logger.debug("ViewDetailHandler", "handleImpl() paramMap = " + paramMap);
        boolean isAtHomeActivity = ActivityStack.getInstance().isActivityOnStack(Home.class);
        // Checked before the null test, so a deferred request is enqueued with the map as given.
        if (!isAtHomeActivity) {
            ProtocolDispatcher.getInstance().enqueue("viewDetail", paramMap);
            return false;
        }

        if (paramMap == null) {
            return false;
        }

        String articleId = paramMap.get("articleId");
        if (TextUtils.isEmpty(articleId)) {
            Logger.debug("ViewDetailHandler", "handleImpl() articleId is empty");
            return false;
        }

        // "extra" comes decoded from the link's query. ViewDetailCallback later parses it as JSON.
        String extra = paramMap.get("extra");

        if (!NetworkUtils.isNetworkAvailable()) {
            UiUtils.showToast(appContext, "网络未连接");
            return false;
        }

        // The dialog needs an activity. With none on top, no request starts, yet the method still
        // returns true.
        Activity currentActivity = ActivityStack.getInstance().getTopActivity();
        if (null != currentActivity) {
            final LoadingDialog dialog = new LoadingDialog(currentActivity);
            dialog.setHint("正在获取内容");
            dialog.show();

            GetArticleDetailRequestHelper getArticleHelper = new GetArticleDetailRequestHelper();
            List<String> articleIds = new ArrayList<>();
            articleIds.add(articleId);

            // Requested from the "2" source with a single-id list. The callback receives the
            // dialog so it can dismiss it.
            getArticleHelper.requestArticleDetail(
                    "2", articleIds, new ViewDetailCallback(this, dialog, extra, paramMap));
        }

        return true;
    }

}
