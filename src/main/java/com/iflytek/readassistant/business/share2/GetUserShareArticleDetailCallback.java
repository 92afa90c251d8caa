/*
 * Sends the share-list detail request once the user id check reports success. It copies article
 * id, count and time into a UserBehaviorRequest and expects a ContentBlockSet, which
 * UserShareArticleDetailConverter maps to a NovelCategoryResult. A failed check instead reports
 * error "300004" to the listener, with an empty message and -1.
 */
package com.iflytek.readassistant.business.share2;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.helper.UidJudgeListener;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.protocol.ContentBlockSet;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

final class GetUserShareArticleDetailCallback implements UidJudgeListener {
    final GetUserShareArticleDetailRequestHelper helper;
    final String articleId;
    final int count;
    final long time;
    final Callback listener;

    GetUserShareArticleDetailCallback(GetUserShareArticleDetailRequestHelper helper, String articleId, int count, long time, Callback listener) {
        this.helper = helper;
        this.articleId = articleId;
        this.count = count;
        this.time = time;
        this.listener = listener;
    }

    @Override
    public final void onSuccess() {
        Logger.d("GetUserShareArticleDetailRequestHelper","sendActionRequest() | uid success");
        String shareArticleId = this.articleId;
        int requestCount = this.count;
        long requestTime = this.time;
        Callback callback = this.listener;
        Logger.d("GetUserShareArticleDetailRequestHelper","sendRealRequest() | shareArticleId = " + shareArticleId + "count = " + requestCount + " , time = " + requestTime);
        UserBehaviorRequest param = new UserBehaviorRequest();
        // articleId, count and time are assigned without checks; a null articleId is assigned as
        // is.
        param.articleId = shareArticleId;
        param.count = requestCount;
        param.time = requestTime;
        PbRequestConfig config = new PbRequestConfig();
        // Unlike the plain list request, count comes from the caller rather than a fixed value.
        // Service name, namespace and base construction are the same as the other requests.
        RequestBuilder.newProtoBuilder(ContentBlockSet.class, config).setHost("1024").setNamespace("1.0").enableEncrypt().enableCache().setServiceName("Business_ProtobufRequest").setCallback(new UserShareArticleDetailConverter(callback)).setRequestUrl("http://api.app.example/article").setParam(param).setBase(PbRequestHelper.getInstance().buildPbRequest(config)).startRequest();
    }

    @Override
    public final void onFailure() {
        Logger.d("GetUserShareArticleDetailRequestHelper","uidError() | uid error");
        // The empty message and the -1 id follow the same pattern as the other uid failure paths.
        CallbackUtils.notifyError(this.listener, "300004", "", -1L);
    }
}
