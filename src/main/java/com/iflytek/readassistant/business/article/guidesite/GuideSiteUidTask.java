/*
 * Runs the recommended-site request after JudgeUidRequestHelper's user id check. On success it
 * starts an encrypted, cacheable protobuf request for a GuideSiteListResponse, which
 * GuideSiteResponseHandler parses and passes on to the stored callback. On failure it reports an
 * error code to that callback instead. It follows the same steps as ArticleDetailUidTask, but with
 * a different host and an empty request body.
 */
package com.iflytek.readassistant.business.article.guidesite;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.base.pb.proto.message.GuideSiteListResponse;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.helper.UidJudgeListener;
import com.iflytek.readassistant.business.callback.CallbackUtils;

/**
 * 发送热点网站请求的uid判断任务
 *
 */

final class GuideSiteUidTask implements UidJudgeListener {

    final GuideSiteRequestToken token;

    final Callback callback;

    GuideSiteUidTask(GuideSiteRequestToken token,Callback callback){
        this.token = token;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.d("GetGuideSiteInfoRequestHelper", "sendActionRequest() | uid success");
        Callback callback = this.callback;
        // No fields are set on the request, so the server receives an empty behavior request.
        UserBehaviorRequest request = new UserBehaviorRequest();
        // One config feeds both the builder and buildPbRequest, so the request base matches this
        // request.
        PbRequestConfig requestConfig = new PbRequestConfig();
        RequestBuilder.newProtoBuilder(GuideSiteListResponse.class, requestConfig)
                .setHost("1022")
                .setNamespace("1.0")
                .enableEncrypt()
                .enableCache()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new GuideSiteResponseHandler(callback))
                .setRequestUrl("http://api.service.example/api/article")
                .setParam(request)
                .setBase(PbRequestHelper.getInstance().buildPbRequest(requestConfig))
                .startRequest();
    }

    @Override
    public final void onFailure() {
        Logger.d("GetGuideSiteInfoRequestHelper", "uidError() | uid error");
        // With GuideSiteInfoCallback as the callback, this error is only logged and the current
        // sites stay.
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }
}
