/*
 * Uploads batches of monitoring lines to a named server interface and reports the outcome to one
 * registered UploadCallback. upload validates its arguments and starts the request with this
 * adapter as the HTTP listener; onResult parses the reply's status into an UploadResult, and
 * onError forwards failures. setListener must be called before upload for any outcome to be seen,
 * because every path checks the listener for null and otherwise drops the result.
 */
package com.iflytek.readassistant.business.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.http.BaseHttpRequest;
import com.iflytek.readassistant.business.http.HttpResultListener;
import com.iflytek.readassistant.business.listener.UpMonitorListener;
import com.iflytek.readassistant.business.operation.UploadResult;

import java.util.HashMap;
import java.util.List;

/**
 * 适配用户数据上传
 */
public final class UpMonitorAdapter extends BaseHttpRequest implements HttpResultListener,
        UpMonitorListener {

    @Override
    protected final String getTag() {
        return "UpMonitorAdapter";
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public UpMonitorAdapter(Context context) {
        super(context);
    }

    /**
     * 上传用户行为数据
     *
     * @param interfaceName 接口，一般是minterface
     * @param data          数据
     */
    @Override
    public final void upload(String interfaceName, List<String> data) {
        // A blank interface name or a null or empty list fails at once with "100001", and no
        // request is made.
        if (TextUtils.isEmpty(interfaceName) || (data == null || data.size() == 0)) {
            Logger.debug("UpMonitorAdapter", "uploadMd but param is empty");
            if (listener != null) {
                listener.onError("100001");
            }
        } else {
            long seq = uploadData(interfaceName, data, this);
            // uploadData returns -1 when no request was started, and that case is reported with
            // the same "100001" code as bad arguments.
            if (-1 == seq) {
                if (listener != null) {
                    listener.onError("100001");
                }
            }
        }
    }

    /**
     * This is the single receiver for every outcome; it may be null, in which case outcomes are
     * silently discarded.
     */
    private UploadCallback listener;

    /**
     * 设置回调
     *
     * @param listener 回调
     */
    @Override
    public final void setListener(UploadCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(String data, long id, int type) {
        Logger.debug("UpMonitorAdapter", "onResult");
        if (TextUtils.isEmpty(data)) {
            Logger.debug("UpMonitorAdapter", "onResult data is empty");
            if (listener != null) {
                listener.onError("800002");
            }
        } else {
            UploadResult result = null;

            if (!TextUtils.isEmpty(data)) {
                // The reply is read as a key/value map, and only a non-empty "status" entry
                // produces a result, so a reply with no status is reported as "800002" like an
                // empty body.
                HashMap<String, String> map = parseResponse(data);
                if (map != null) {
                    String err = map.get("status");
                    if (err != null && err.length() != 0) {
                        result = new UploadResult();
                        // "000000" marks success and "150001" marks a server request to stop for
                        // the day; any other status yields a result with both flags false,
                        // carrying "descinfo" as its description.
                        boolean successful = "000000".equals(err);
                        result.setSuccessful(successful);
                        boolean stopToday = "150001".equals(err);
                        result.setStopToday(stopToday);
                        result.setDesc(map.get("descinfo"));
                    }
                }
            }
            if (result == null) {
                if (listener != null) {
                    listener.onError("800002");
                }
            } else {
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        }
    }

    @Override
    public final void onError(String errorCode, long id, int type) {
        Logger.debug("UpMonitorAdapter", "onError errorCode = " + errorCode);
        if (listener != null) {
            listener.onError(errorCode);
        }
    }

}
