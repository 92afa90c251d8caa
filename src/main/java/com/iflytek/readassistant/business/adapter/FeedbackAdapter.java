/*
 * Submits user feedback over HTTP and turns every outcome into a ResultMessage posted on the
 * FEEDBACK event bus channel, so callers learn the result by subscribing there rather than from a
 * return value. submitFeedback rejects empty text locally; otherwise it sends the request with
 * this adapter as its result listener, and onResult or onError later reports the server's answer.
 */
package com.iflytek.readassistant.business.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.http.BaseHttpRequest;
import com.iflytek.readassistant.business.http.HttpResultListener;
import com.iflytek.readassistant.business.listener.FeedbackListener;
import com.iflytek.readassistant.business.message.ResultMessage;
import com.iflytek.readassistant.business.operation.OperationInfo;

/**
 * 适配反馈相关的接口
 */
public final class FeedbackAdapter extends BaseHttpRequest implements HttpResultListener,
        FeedbackListener {

    @Override
    protected final String getTag() {
        return "FeedbackAdapter";
    }

    /**
     * 构造函数
     * 
     * @param context 上下文
     */
    public FeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onResult(String data, long seq, int rescode) {
        Logger.debug("FeedbackAdapter", "onResult result = " + data + " id = " + seq
                + " type = " + rescode);
        // The "800002" code covers both an empty response and one that parseOperationInfo cannot
        // turn into an OperationInfo, so subscribers cannot tell those two cases apart.
        if (TextUtils.isEmpty(data)) {
            ResultMessage event = new ResultMessage("800002", "feedback result is empty");
            EventBusRegistry.getEventBus(EventChannel.FEEDBACK).post(event);
        } else {
            OperationInfo info = null;
            if (!TextUtils.isEmpty(data)) {
                info = parseOperationInfo(data);
            }
            if (info == null) {
                ResultMessage event = new ResultMessage("800002", "feedback result is empty");
                EventBusRegistry.getEventBus(EventChannel.FEEDBACK).post(event);
            } else {
                // A parsed reply reports "000000" when isSuccessful is true; otherwise the
                // server's own status code is forwarded, e.g. a reply parsed with status "200003"
                // and successful false posts code "200003" with the text "feed back error".
                if (info.isSuccessful()) {
                    ResultMessage event = new ResultMessage("000000", "success");
                    EventBusRegistry.getEventBus(EventChannel.FEEDBACK).post(event);
                } else {
                    ResultMessage event = new ResultMessage(info.getStatusCode(),
                            "feed back error");
                    EventBusRegistry.getEventBus(EventChannel.FEEDBACK).post(event);
                }
            }
        }
    }

    @Override
    public final void onError(String errorCode, long seq, int resCode) {
        // Transport-level failures pass their error code through unchanged, with the same
        // description as a server-reported failure.
        Logger.debug("FeedbackAdapter", "onError errorCode = " + errorCode + " id = " + seq
                + " type =" + resCode);
        ResultMessage event = new ResultMessage(errorCode, "feed back error");
        EventBusRegistry.getEventBus(EventChannel.FEEDBACK).post(event);
    }

    @Override
    public final void submitFeedback(String feedback, String contact) {
        Logger.debug("FeedbackAdapter", "feedBack feedText = " + feedback
                + " contact = " + contact);
        // Null or empty feedback text is rejected before any request is made, posting "100001" and
        // returning; an empty contact is allowed through.
        if (TextUtils.isEmpty(feedback)) {
            Logger.info("FeedbackAdapter", "feedText is empty");
            ResultMessage event = new ResultMessage("100001", "feedback text is empty");
            EventBusRegistry.getEventBus(EventChannel.FEEDBACK).post(event);
            return;
        }

        // Passing this as the listener routes the response back into onResult or onError above.
        sendFeedback(feedback, contact, this);
    }

}
