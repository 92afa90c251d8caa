/*
 * Holds one column history request's parameters while the uid check runs. On success it sends an
 * encrypted, cacheable protobuf request whose body is a UserBehaviorRequest built from columnId,
 * oldestTime and count. ColumnHistoryResponseParser then turns the ChapterDetail reply into an
 * ArticleListResult for the callback. On failure it reports an error to the callback and sends
 * nothing.
 */
package com.iflytek.readassistant.business.column.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.protocol.ChapterDetail;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.helper.UidJudgeListener;

final class GetColumnHistoryUidListener implements UidJudgeListener {

    final String columnId; // 栏目id
    final long oldestTime; // 本地最旧消息的时间
    final int count; // 请求数量

    final Callback callback;
    final GetColumnHistoryRequestHelper helper;

    GetColumnHistoryUidListener(GetColumnHistoryRequestHelper helper, String columnId,
            long oldestTime,
            Callback callback) {
        this.helper = helper;
        this.columnId = columnId;
        this.oldestTime = oldestTime;
        // The page size is fixed at 10 here and is not taken from the caller.
        this.count = 10;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetColumnHistoryRequestHelper", "sendActionRequest() | uid success");
        // 发起请求
        PbRequestConfig config = new PbRequestConfig();
        RequestBuilder
                .newProtoBuilder(ChapterDetail.class, config)
                .setHost("1012")
                .setNamespace("1.0")
                .enableEncrypt()
                .enableCache()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new ColumnHistoryResponseParser(callback))
                .setRequestUrl("http://api.reading.example/service/article")
                .setParam(wrapRequestParams())
                .setBase(PbRequestHelper.getInstance().buildPbRequest(config))
                .startRequest();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetColumnHistoryRequestHelper", "uidError() | uid error");
        // A failed uid check ends the flow here: no request is built, and the callback gets the
        // error instead of a result.
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }

    /**
     * Builds the request body each time onSuccess runs by copying the three fields; for example,
     * columnId "200001", oldestTime 0 and count 10 appear unchanged in the message.
     */
    private UserBehaviorRequest wrapRequestParams() {
        UserBehaviorRequest request = new UserBehaviorRequest();
        request.columnId = columnId;
        request.time = oldestTime;
        request.count = count;
        return request;
    }
}
