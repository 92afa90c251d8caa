/*
 * Sends one protobuf request and turns its reply into a typed result for a ResponseListener. start
 * checks the cancel flag and calls sendRequest, which wraps device and user data around the
 * caller's UserBehaviorRequest, serializes it, gzips and encrypts it, and hands it to an
 * IntCommand with this object as listener. The transport then calls onResponseStart, onResult or
 * onError, and onRequestEnd. onResult reverses the encryption and compression using the timestamp
 * saved while sending, so a reply can only be decoded after sendRequest ran on the same instance.
 * Every outcome goes through ResponseDelivery to notifySuccess or notifyError on the main thread.
 */
package com.iflytek.readassistant.business.request;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.api.CommandCallback;
import com.iflytek.common.lib.net.api.CommandInterface;
import com.iflytek.common.lib.net.command.IntCommand;
import com.iflytek.common.lib.net.listener.CommandResultListener;
import com.iflytek.common.lib.utils.DateUtils2;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.lib.utils.crypt.EncryptUtils;
import com.iflytek.common.lib.utils.device.CpuUtils;
import com.iflytek.common.lib.utils.device.MacUtils;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.common.lib.utils.zip.GzipUtils;
import com.iflytek.readassistant.base.cache.UidCacheUtil;
import com.iflytek.readassistant.business.monitor.RequestMonitor;
import com.iflytek.readassistant.business.common.request.PbRequestWrapper;
import com.iflytek.readassistant.business.protocol.DeviceInfo;
import com.iflytek.readassistant.business.protocol.RequestWrapper;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.business.userindex.data.UserInfo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 封装网络请求和服务请求的公共逻辑
 */
public abstract class BaseRequest<T> implements CommandResultListener {
    /**
     * The TAG.
     */
    protected final String TAG = "Business_ProtobufRequest";

    /**
     * 请求参数.
     */
    private UserBehaviorRequest param;

    /**
     * 请求的callback.
     */
    private CommandCallback callback;

    /**
     * 返回结果的监听器.
     */
    private ResponseListener<T> listener;

    /**
     * 传输对象.
     */
    private CommandInterface transport;

    /**
     * Passed to IntCommand as its type; the private constructor sets it to 0 and nothing here
     * changes it.
     */
    private int requestType;

    /**
     * 当前请求是否取消.
     */
    private boolean canceled = false;

    /**
     * Shared RequestMonitor that records start, response start, end, success and error per request
     * id; every use checks it for null first.
     */
    private RequestMonitor stats;

    /**
     * 上下文对象.
     */
    private Context context;

    /**
     * 请求的url.
     */
    private String url;

    /**
     * 是否需要对发送的内容进行gzip压缩.
     */
    private boolean needGzip;

    /**
     * Holds the yyyyMMddHHmmss stamp of the last gzip-enabled send, empty before that; onResult
     * uses it as the key prefix, so it must stay the same between sending and receiving.
     */
    private String timestamp;//用于加解密,请求前写入,响应时使用

    /**
     * 构造方法.
     *
     * @param context        场景
     * @param param          请求参数
     * @param url            发送地址
     * @param resultListener 结果监听器
     */
    public BaseRequest(Context context, UserBehaviorRequest param, String url, ResponseListener<T> resultListener) {
        // The private constructor sets context, url, listener, callback and defaults first; param
        // and stats are filled in afterwards.
        this(context, url, resultListener);
        this.param = param;

        stats = RequestMonitor.getInstance();
    }

    private BaseRequest(Context context, String url, ResponseListener<T> resultListener) {
        this.context = context;
        this.url = url;
        this.listener = resultListener;

        // The callback keeps a reference back to this request and its context.
        this.callback = new RequestCallback(this, this.context);

        // Gzip is on by default, and this same flag also switches request encryption and response
        // decryption on or off.
        this.needGzip = true;
        this.timestamp = "";
        this.requestType = 0;
    }

    /**
     * 开始执行.
     */
    public long start() {
        // 进行网络请求
        long requestId = -1;
        Logger.debug(TAG, "startRequest");
        // A canceled request sends nothing, and start returns -1 without delivering any response.
        if (canceled) {
            Logger.debug(TAG, "startRequest | it's canceled ---> return");
        } else {
            requestId = sendRequest();
        }

        return requestId;
    }

    /**
     * 进行网络请求.
     *
     * @return 请求id, 失败时为-1
     */
    private long sendRequest() {
        long requestId = -1;
        try {
            // The clock time only seeds the IntCommand; the id actually returned is whatever
            // transport.getId reports, and that id keys every RequestMonitor call and the
            // delivered Response.
            requestId = System.currentTimeMillis();
            transport = new IntCommand(requestId, this.requestType);
            requestId = transport.getId();
            // Registering this object routes the transport's result, error and lifecycle callbacks
            // back to the final methods below.
            transport.setListener(this);
            String uid = UidCacheUtil.getInstance().getUid();

            DeviceInfo deviceInfo = new DeviceInfo();
            // fillUserInfo runs first so subclasses can add user fields; any same-named field
            // assigned below overwrites what it set.
            fillUserInfo(deviceInfo);
            deviceInfo.appid = StringUtils.nullToEmpty("YOUR_APP_ID");
            deviceInfo.clientVer = StringUtils.nullToEmpty(NetworkUtils.getVersionName());
            deviceInfo.imei = StringUtils.nullToEmpty(NetworkUtils.getImei());
            deviceInfo.imsi = StringUtils.nullToEmpty(NetworkUtils.getImsi());
            deviceInfo.uid = StringUtils.nullToEmpty(uid);
            deviceInfo.ap = StringUtils.nullToEmpty(NetworkUtils.getApnType().toString());
            deviceInfo.ua = StringUtils.nullToEmpty(NetworkUtils.getUserAgent());
            deviceInfo.androidId = StringUtils.nullToEmpty(NetworkUtils.getAndroidId());
            deviceInfo.cpu = StringUtils.nullToEmpty(CpuUtils.getCpuInfo());
            deviceInfo.mac = StringUtils.nullToEmpty(MacUtils.getMacAddress());
            deviceInfo.cellId = StringUtils.nullToEmpty(NetworkUtils.getCellId());
            deviceInfo.osid = StringUtils.nullToEmpty(NetworkUtils.getOsId());
            deviceInfo.df = StringUtils.nullToEmpty("97010010");
            deviceInfo.density = StringUtils.nullToEmpty(String.valueOf(NetworkUtils.getDensity()));

            RequestWrapper requestWrapper = new RequestWrapper();
            requestWrapper.base = deviceInfo;
            // Without a param the wrapper keeps its default param field and carries only device
            // info.
            if (param != null) {
                requestWrapper.param = param;
            }

            // This PbRequestWrapper copy only produces a readable log line; the bytes sent come
            // from requestWrapper.
            PbRequestWrapper logRequest = new PbRequestWrapper();
            logRequest.setBase(requestWrapper.base);
            logRequest.setParam(requestWrapper.param);
            Logger.debug(TAG, "requestLog = " + logRequest.toLogString());
            byte[] body = MessageNano.toByteArray(requestWrapper);
            //获取当前运行时间
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", DateUtils2.getLocale());
            // The same 14-digit stamp goes into the url's t parameter and, when gzip is on, into
            // the encryption key.
            String runTime = format.format(new Date());

            StringBuilder sb = new StringBuilder();
            // The address takes the form url?&c=<cmd>&t=<stamp>&v=1.0; with the default getCmd the
            // c value is empty.
            sb.append(this.url).append("?&c=")
                    .append(getCmd())
                    .append("&t=")
                    .append(runTime)
                    .append("&v=1.0");
            String ursString = sb.toString();

            if (body != null && this.needGzip) {
                try {
                    body = GzipUtils.compress(body);
                } catch (Exception e) {
                    Logger.error(TAG, "startRequest | gZip error!", e);
                }

                // Saving the stamp here lets onResult rebuild the matching key for the response.
                this.timestamp = runTime;
                sb = new StringBuilder();
                // The key is the stamp text followed by the decimal length of the compressed body;
                // a 512-byte body gives the stamp followed by "512", so the key depends on the
                // exact bytes being sent.
                sb.append(runTime).append(body.length);
                body = EncryptUtils.crypt(body, sb.toString().getBytes());
            }

            Logger.debug(TAG, "sendRequest | url = " + ursString
                    + " requestId = " + requestId + " body = " + body.length);

            if (stats != null) {
                // The reported size is the length of the final bytes passed to send.
                stats.startRequest(requestId, this.getCmd(), body.length);
            }

            transport.send(ursString, body);
        } catch (Exception e) {
            Logger.error(TAG, "sendRequest error", e);
            deliverError(-1, "801703");
            requestId = -1;
        }

        return requestId;
    }

    @Override
    public final void onError(String errorCode, String errorDescription, CommandInterface responseInfo) {
        Logger.debug(TAG, "onError | error " + errorCode + ", msg = " + errorDescription +
                " requestid = " + responseInfo.getId());

        String error = errorCode;
        // A transport code of 000000 is rewritten to -1 because ResponseDeliveryRunnable treats
        // 000000 as success and would otherwise call onSuccess with null data.
        if ("000000".equals(errorCode)) {
            error = "-1";
        }

        occurError(error, responseInfo.getId(), responseInfo.getType(), responseInfo);
    }

    @Override
    public final void onResult(byte[] resultData, CommandInterface responseInfo) {
        Logger.debug(TAG, "result requestId = " + responseInfo.getId());

        // A null or empty body counts as a failure; it is reported to RequestMonitor and delivered
        // as 801703.
        if (resultData == null || resultData.length == 0) {
            Logger.debug(TAG, " onResult | result is null");
            occurError("801703", responseInfo.getId(),
                    responseInfo.getType(), responseInfo);
            return;
        }

        //返回结果解码
        try {
            // Decoding mirrors sendRequest in reverse: decrypt with the saved stamp followed by
            // the received length, then decompress.
            if (this.needGzip) {
                Logger.debug(TAG, "onResult |  isNeedGZip = true");
                StringBuilder sb = new StringBuilder();
                sb.append(this.timestamp).append(resultData.length);
                resultData = EncryptUtils.crypt(resultData, sb.toString().getBytes());
                resultData = GzipUtils.decompress(resultData);
            }

            T data = null;
            // If decompression yields nothing, data stays null and a success with null data is
            // still delivered.
            if (resultData != null && resultData.length != 0) {
                data = parseResponse(resultData);
            }

            if (stats != null) {
                stats.reportSuccess(responseInfo.getId(), resultData.length);
            }

            // parseResponse runs here, before posting; ResponseDelivery moves only the listener
            // call to the main thread.
            Response<T> response = Response.success(responseInfo.getId(), data);
            ResponseDelivery.getInstance().postResponse(this, response);
        } catch (Exception e) {
            Logger.error(TAG, "onResult | ungiz or encrypt error", e);
            // Decrypt, decompress or parse failures, including an IOException from parseResponse,
            // become error 801703 for this response id.
            deliverError(responseInfo.getId(), "801703");
        }
    }

    /**
     * 返回结果解析.
     *
     * @param data
     * @return
     */
    protected abstract T parseResponse(byte[] data) throws IOException;


    @Override
    public final void onRequestEnd(CommandInterface responseInfo) {
        Logger.debug(TAG, "onRequestEnd");
        if (stats != null) {
            stats.onRequestEnd(responseInfo.getId());
        }
    }

    @Override
    public final void onResponseStart(CommandInterface responseInfo) {
        Logger.debug(TAG, "onResponseStart");
        if (stats != null) {
            stats.onResponseStart(responseInfo.getId());
        }
    }

    /**
     * 错误处理, 上报错误并回调.
     *
     * @param errorCode
     * @param id
     * @param type
     */
    private void occurError(String errorCode, long id, int type, CommandInterface aTransport) {
        Logger.debug(TAG, "occurError | errorCode = " + errorCode
                + ", id = " + id + ", type = " + type);

        if (stats != null) {
            stats.reportError(id, errorCode);
        }

        // The error is recorded in RequestMonitor first, then delivered under the transport's id;
        // the type argument only appears in the log.
        deliverError(aTransport.getId(), errorCode);
    }

    /**
     * 处理错误的回调.
     *
     * @param requestId
     * @param error
     */
    protected final void deliverError(long requestId, String error) {
        // Failures and successes share one path: both are posted to ResponseDelivery, never handed
        // to the listener directly.
        Response<T> response = Response.failure(requestId, error);
        ResponseDelivery.getInstance().postResponse(this, response);
    }

    /**
     * 获得对应的cmd.
     *
     * @return
     */
    protected String getCmd() {
        // Subclasses override this to name the command; it feeds both the url's c parameter and
        // RequestMonitor.
        return "";
    }


    /**
     * 通知请求成功.
     *
     * @param requestId
     * @param result
     */
    protected final void notifySuccess(long requestId, T result) {
        // Called from ResponseDeliveryRunnable on the main thread; with a null listener the result
        // is dropped.
        if (this.listener != null) {
            this.listener.onSuccess(requestId, result);
        }
    }

    /**
     * 通知请求失败.
     *
     * @param requestId
     * @param error
     */
    protected final void notifyError(long requestId, String error) {
        if (this.listener != null) {
            this.listener.onError(requestId, error);
        }
    }

    /**
     * The default only copies the signed-in user's id; with no current user, userId keeps its
     * protobuf default.
     */
    protected void fillUserInfo(DeviceInfo request) {
        UserInfo userInfo = UserSessionProvider.getUserSession().getCurrentUser();
        if (userInfo != null) {
            request.userId = userInfo.getUserId();
        }
    }

    /**
     * ResponseDeliveryRunnable reads this at run time, so a canceled request gets no listener
     * callback even for responses already posted.
     */
    public final boolean isCanceled() {
        return canceled;
    }
}
