/*
 * Runs after the user id check that GetShareDetailRequestHelper.sendRequest starts, and carries
 * the arguments that call captured. On success it builds a UserBehaviorRequest and starts an
 * encrypted, cached protobuf request that expects ChapterContent. ShareDetailConverter then turns
 * that reply into a NovelCategoryResult for the caller's callback. On failure nothing is sent and
 * the callback receives error "300004".
 */
package com.iflytek.readassistant.business.share2;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.helper.UidJudgeListener;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.protocol.ChapterContent;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

import java.util.List;

final class GetShareDetailCallback implements UidJudgeListener {
    final GetShareDetailRequestHelper helper;
    /**
     * Raw list of String ids, sent as shareIds or as articleIds depending on byShareId.
     */
    final List shareIds;
    final boolean byShareId;
    final String type;
    final Callback listener;

    GetShareDetailCallback(GetShareDetailRequestHelper helper, List shareIds, boolean byShareId, String type, Callback listener) {
        this.helper = helper;
        this.shareIds = shareIds;
        this.byShareId = byShareId;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onSuccess() {
        Logger.d("GetShareDetailRequestHelper","sendActionRequest() | uid success");
        List ids = this.shareIds;
        boolean requestByShareId = this.byShareId;
        String requestType = this.type;
        Callback callback = this.listener;
        Logger.d("GetShareDetailRequestHelper","sendRealRequest() | shareOrArticleIds = " + ids + ", isRequestByShareId = " + requestByShareId + ", type = " + requestType);
        UserBehaviorRequest param = new UserBehaviorRequest();
        // A null or empty list leaves both id arrays unset, so the request still goes out carrying
        // only type.
        if (!CommonUtils.isCollectionEmpty(ids)) {
            if (requestByShareId) {
                // toArray with a String array sized to the list yields String[]; a non-String
                // element would throw ArrayStoreException.
                param.shareIds = (String[]) ids.toArray(new String[ids.size()]);
            } else {
                param.articleIds = (String[]) ids.toArray(new String[ids.size()]);
            }
        }
        param.type = requestType;
        PbRequestConfig config = new PbRequestConfig();
        // PbRequestHelper builds the request base from the same config object that is passed to
        // the builder.
        RequestBuilder.newProtoBuilder(ChapterContent.class, config).setHost("1021").setNamespace("1.0").enableEncrypt().enableCache().setServiceName("Business_ProtobufRequest").setCallback(new ShareDetailConverter(callback)).setRequestUrl("http://api.app.example/article").setParam(param).setBase(PbRequestHelper.getInstance().buildPbRequest(config)).startRequest();
    }

    @Override
    public final void onFailure() {
        Logger.d("GetShareDetailRequestHelper","uidError() | uid error");
        CallbackUtils.notifyError(this.listener, "300004", "", -1L);
    }
}
