/*
 * Builds, encodes and sends the SDK's upload requests, then decodes each server reply and passes
 * the outcome to an UploadCallback. Each public upload method checks that appId and channel are
 * set, fills a CommonRequest from AppEnvironment and UidManager, and wraps it in a
 * command-specific protobuf message. sendRequest serializes, gzips and ciphers the message, keyed
 * on a timestamp that it stores on the NetRequest. onResponse later reverses those steps with the
 * same timestamp. The RequestCallback methods record timings and outcome into the request's
 * InterfaceMonitorLog, which reaches the listener along with a LogResult.
 */
package com.iflytek.statssdk.env;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.statssdk.control.UidManager;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.protocol.pb.ActiveLogRequest;
import com.iflytek.statssdk.entity.protocol.pb.ActiveLogResponse;
import com.iflytek.statssdk.entity.protocol.pb.AnonLoginRequest;
import com.iflytek.statssdk.entity.protocol.pb.AnonLoginResponse;
import com.iflytek.statssdk.entity.protocol.pb.AnonLoginWrapper;
import com.iflytek.statssdk.entity.protocol.pb.CommonRequest;
import com.iflytek.statssdk.entity.protocol.pb.CommonResponse;
import com.iflytek.statssdk.entity.protocol.pb.ConfigItem;
import com.iflytek.statssdk.entity.protocol.pb.LogAttachment;
import com.iflytek.statssdk.entity.protocol.pb.LogRequest;
import com.iflytek.statssdk.entity.protocol.pb.LogResponse;
import com.iflytek.statssdk.entity.protocol.pb.MonitorRequest;
import com.iflytek.statssdk.entity.protocol.pb.MonitorResponse;
import com.iflytek.statssdk.env.net.NetRequest;
import com.iflytek.statssdk.env.net.ProtocolInitializer;
import com.iflytek.statssdk.env.net.RequestCallback;
import com.iflytek.statssdk.upload.LogResult;
import com.iflytek.statssdk.upload.UploadCallback;
import com.iflytek.statssdk.util.LogUtil;
import com.iflytek.statssdk.util.MessageFormatter;
import com.iflytek.statssdk.util.StringUtil;
import com.iflytek.statssdk.util.crypto.BytesCipher;
import com.iflytek.statssdk.date.DateUtils2;
import com.iflytek.statssdk.util.device.DeviceIdentity;
import com.iflytek.statssdk.io.GzipUtils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Map;

public final class RequestHelper implements RequestCallback {
    /**
     * Receives every outcome: a LogResult plus the monitor log, or a null result when encoding
     * fails. May be null; the response paths then skip the listener.
     */
    private UploadCallback listener;
    
    

    /**
     * Calls ProtocolInitializer.init() on every construction, so setup is done before any request
     * is built here.
     */
    public RequestHelper(UploadCallback listener) {
        this.listener = listener;
        ProtocolInitializer.init();
    }

    /**
     * Returns true, and so stops every public send method before it builds anything, when either
     * appId or channel is null or empty.
     */
    private static boolean isCancelled() {
        AppEnvironment appEnv = AppEnvironment.getInstance();
        String appId = appEnv.getAppId();
        String channel = appEnv.getChannel();
        
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(channel)) {
        	LogUtil.debug("RequestHelper", "request cancel | appId or channelId is not set!");
            return true;
        }
        
        return false;
    }
    
    /**
     * Pairs the NetRequest with a fresh InterfaceMonitorLog. Callers pass common.traceId as
     * requestId, so the trace id sent to the server also tags the request in logs and monitoring.
     */
    private NetRequest createRequest(String cmd, String requestId) {
    	NetRequest request = new NetRequest(cmd, requestId, this);
    	
        InterfaceMonitorLog log = new InterfaceMonitorLog();
        log.command = UploadEndpoints.getActionName(cmd);
        log.extraData = request.getRequestId();

        request.setLog(log);
        
        return request;
    }

    /**
     * Sends command "1017" with no attachment and no uid check. It returns true once the request
     * is handed off, not when a reply arrives; the reply is handled in onResponse.
     */
    public boolean anonLogin() {
        if (isCancelled()) {
            return false;
        }
        
        CommonRequest common = buildCommonRequest();
        AnonLoginRequest anonLoginRequest = new AnonLoginRequest();
        anonLoginRequest.common = common;
        
        // originChannel is copied only when non-empty, so an empty value leaves the protobuf field
        // at its default.
        String originChannel = AppEnvironment.getInstance().getOriginChannel();
		if (!StringUtil.isEmpty(originChannel)) {
			anonLoginRequest.originChannel = originChannel;
		}
        
        String url = UploadEndpoints.getUploadUrl("1017", false);
        
        sendRequest(url, createRequest("1017", common.traceId), anonLoginRequest);
        
        LogUtil.debug("RequestHelper", "anonLogin | send request");
        
        return true;
    }

    /**
     * Unlike anonLogin, this needs a uid: without one it returns false and nothing is sent. params
     * travels as a JSON attachment and active as a field of ActiveLogRequest.
     */
    public boolean uploadActiveLog(String params, String active) {
    	if (isCancelled()) {
            return false;
        }
    	
    	UidManager uidMgr = UidManager.getInstance();
    	
    	boolean hasUid = uidMgr.hasUid();
    	if (!hasUid) {
    		LogUtil.debug("RequestHelper", "uploadActiveLog cancel | has no uid!");
            return false;
    	}
    	
        CommonRequest common = buildCommonRequest();

        // fill attachment field
        LogAttachment attachment = new LogAttachment();
        attachment.contentType = "application/json";
        attachment.data = getUtf8Bytes(params);

        // contentLength is the UTF-8 byte count as a decimal string, for example "ab" gives "2"
        // and a null params gives "0".
        attachment.contentLength = attachment.data == null ? "0" : String.valueOf(attachment.data.length);

        common.attachments = new LogAttachment[]{attachment};
        
        ActiveLogRequest activeLogRequest = new ActiveLogRequest();
        activeLogRequest.common = common;
        
        activeLogRequest.active = active;
        
        String url = UploadEndpoints.getUploadUrl("1018", false);
        sendRequest(url, createRequest("1018", common.traceId), activeLogRequest);
        
        LogUtil.debug("RequestHelper", "uploadActiveLog | send request");
        
        return true;
    }
    
    /**
     * Sends command "1002". Null params stops the call before any request is built, though an
     * empty string is still sent. The boolean flag only chooses which upload URL getUploadUrl
     * returns.
     */
    public boolean uploadLog(int appKeyType, int appKeyRevision, String params, boolean report2Xunfei) {
    	if (isCancelled()) {
            return false;
        }
    	
    	UidManager uidMgr = UidManager.getInstance();
    	
    	uidMgr.hasUid();
    	
        CommonRequest common = buildCommonRequest();
       
        boolean hasParams = (params != null);
        
        if (!hasParams) {
            LogUtil.debug("RequestHelper", "uploadLog cancel | has no log!");
            return false;
        }
        
        common.attachments = new LogAttachment[1];
        
        // fill attachment field
        LogAttachment attachment = new LogAttachment();
        attachment.contentType = "application/json";
        attachment.data = getUtf8Bytes(params);

        attachment.contentLength = attachment.data == null ? "0" : String.valueOf(attachment.data.length);

        common.attachments[0] = attachment;
        
        LogRequest logRequest = new LogRequest();
        logRequest.common = common;
        
        // The request is created after the early return, so a cancelled upload never gets a
        // monitor log.
        String baseUrl = UploadEndpoints.getUploadUrl("1002", report2Xunfei);
        NetRequest request = createRequest("1002", common.traceId);
        // The monitor log's trigger and logCount fields are reused to carry appKeyType and
        // appKeyRevision as decimal strings.
        request.getLog().trigger = String.valueOf(appKeyType);
        request.getLog().logCount = String.valueOf(appKeyRevision);

        sendRequest(baseUrl, request, logRequest);
        
        LogUtil.debug("RequestHelper", "uploadLog | send request");
        
        return true;
    }

    /**
     * Same attachment encoding as uploadLog, but params is not checked for null here, so a null
     * params sends an attachment with no data and length "0". The URL comes from getLogUrl, while
     * the command id is "9003".
     */
    public boolean uploadMonitorLog(int appKeyType, int appKeyRevision, String params) {
    	if (isCancelled()) {
            return false;
        }
    	
    	UidManager uidMgr = UidManager.getInstance();
    	
    	uidMgr.hasUid();
        
        CommonRequest common = buildCommonRequest();
        
        // fill attachment field
        LogAttachment attachment = new LogAttachment();
        attachment.contentType = "application/json";
        attachment.data = getUtf8Bytes(params);
        attachment.contentLength = attachment.data == null ? "0" : String.valueOf(attachment.data.length);

        common.attachments = new LogAttachment[1];
        common.attachments[0] = attachment;
        
        MonitorRequest monitorRequest = new MonitorRequest();
        monitorRequest.common = common;
        
        String url = UploadEndpoints.getLogUrl();
        NetRequest request = createRequest("9003", common.traceId);
        request.getLog().trigger = String.valueOf(appKeyType);
        request.getLog().logCount = String.valueOf(appKeyRevision);
        sendRequest(url, request, monitorRequest);
        LogUtil.debug("RequestHelper", "uploadMonitorLog | send request");
        
        return true;
    }
    
    /**
     * Logs the outgoing message, stamps the request, builds the URL and sends the ciphered body.
     * On a serialize or gzip failure it reports through reportSerializeError and sends nothing.
     */
    private void sendRequest(String baseUrl, NetRequest request, MessageNano message) {
		logMessage(true, request.getCmd(), request.getRequestId(), message);

		String dateTimeFormat = "yyyyMMddHHmmssSSS";
		if (TextUtils.isEmpty(dateTimeFormat)) {
			dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimeFormat,
				DateUtils2.getLocale());

		// The stamp is to the millisecond, 17 digits. It goes into the URL and onto the request,
		// and onResponse reads it back to build the reply's key, so it must be set before send.
		String timestep = dateFormat.format(System.currentTimeMillis());
		request.setTimestamp(timestep);

		// For command "1002" the URL takes the form of the resolved server address followed by
		// "?v=3.1&c=1002&t=" and the stamp.
		StringBuilder uploadUrl = new StringBuilder();
		uploadUrl.append(UploadEndpoints.atServer(baseUrl));
		uploadUrl.append("?v=");
		uploadUrl.append("3.1");
		uploadUrl.append("&c=").append(request.getCmd());
		uploadUrl.append("&t=").append(timestep);

		// Any Throwable from serialization becomes a null buffer, so one null check covers both an
		// exception and a null return.
		byte[] buf = null;
		try {
			buf = MessageNano.toByteArray(message);
		} catch (Throwable e) {
			buf = null;
		}
		if (buf == null) {
			LogUtil.info("RequestHelper", "sendRequest | serialize Data error ");
			reportSerializeError(request, "serialize Data error");

		} else {

			byte[] gzipData = GzipUtils.gzipCompress(buf);
			if (gzipData == null) {
				LogUtil.info("RequestHelper", "sendRequest | gzip Data error ");
				reportSerializeError(request, "gzip Data error");

			} else {

				// 对数据加密
				byte[] passData = (timestep + gzipData.length).getBytes();
				// The key is the stamp string followed by the decimal compressed length. For a
				// stamp T and a 250-byte gzip body, the key is the default-charset bytes of T
				// followed by "250". The server can rebuild it from the t parameter and the body
				// size.
				gzipData = BytesCipher.process(gzipData, passData);
				request.send(uploadUrl.toString(), gzipData);
			}
		}
	}

    /**
     * Returns null for null input. If UTF-8 is not available it falls back to the platform default
     * charset.
     */
    private static byte[] getUtf8Bytes(String s) {
    	byte[] result = null;
    	
        try {
            result = s == null ? null : s.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            result = s.getBytes();
        }
        
        return result;
    }
    
    /**
     * Empty or null environment values are skipped, so those protobuf fields keep their defaults
     * rather than holding empty strings.
     */
    private static CommonRequest buildCommonRequest() {
        CommonRequest common = new CommonRequest();

        AppEnvironment appEnv = AppEnvironment.getInstance();

        String appId = appEnv.getAppId();
        if (!TextUtils.isEmpty(appId)) {
            common.appId = appId;
        }

        String channel = appEnv.getChannel();
        if (!TextUtils.isEmpty(channel)) {
            common.channel = channel;
        }
        
       UidManager uidManager = UidManager.getInstance();
       String uid = uidManager.getUid();
        if (!TextUtils.isEmpty(uid)) {
            common.uid = uid;
        }
        
        DeviceIdentity deviceIds = appEnv.getDeviceIds();
        if (deviceIds!=null) {
        	if (!TextUtils.isEmpty(deviceIds.id)) {
				common.deviceId = deviceIds.id;
			}
		}
        
        // The carrier value is held in a local named imei and stored in common.carrier.
        String imei = appEnv.getCarrier();
        if (!TextUtils.isEmpty(imei)) {
            common.carrier = imei;
        }

        String deviceUuid = appEnv.getDeviceUuid();
        if (!TextUtils.isEmpty(deviceUuid)) {
            common.deviceUuid = deviceUuid;
        }

        String platform = "android";
        if (!TextUtils.isEmpty(platform)) {
            common.platform = platform;
        }

        String deviceDesc = appEnv.getDeviceDescription();
        if (!TextUtils.isEmpty(deviceDesc)) {
            common.deviceDescription = deviceDesc;
        }
        String version = appEnv.getVersionName();
        if (!TextUtils.isEmpty(version)) {
            common.versionName = version;
        }

        String phoneNo = appEnv.getPhoneNo();
        if (!TextUtils.isEmpty(phoneNo)) {
            common.phoneNo = phoneNo;
        }

        String imsi = appEnv.getImsi();
        if (!TextUtils.isEmpty(imsi)) {
            common.imsi = imsi;
        }

        String androidId = appEnv.getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            common.androidId = androidId;
        }


        String deviceRecord = appEnv.getDeviceSnapshot();
        if (!TextUtils.isEmpty(deviceRecord)) {
            common.deviceRecord = deviceRecord;
        }
        
        String networkType = appEnv.getNetworkType();
        if (!TextUtils.isEmpty(networkType)) {
            common.networkType = networkType;
        }

        // A new random trace id for each call. It becomes the NetRequest id and appears in both
        // the request and the response debug logs.
        common.traceId = StringUtil.uuid();
        
        // Each non-null key/value pair becomes a ConfigItem. The array is sized to the whole map,
        // and pairs with a null key or value are only logged.
        Map<String, String> extraParams = UploadEndpoints.getExtraParams();
        if (extraParams != null && !extraParams.isEmpty()) {
        	common.extraParams = new ConfigItem[extraParams.size()];
            
        	int i = 0;
        	for (Map.Entry<String, String> entry : extraParams.entrySet()) {
        		if (entry.getKey() != null && entry.getValue() != null) {
        			ConfigItem configItem = new ConfigItem();
                	configItem.key = entry.getKey();
                	configItem.value  = entry.getValue();
                	
                	common.extraParams[i++] = configItem;
				} else {
					LogUtil.debug("RequestHelper", "discard extra param, key:"+ entry.getKey() + ", value:" + entry.getValue());
				}
        		
        	}
        }

        return common;
    }

    /**
     * Records the request size, network type, network detail and start time, building the monitor
     * log up before any response fields are set.
     */
    @Override
    public void onPrepare(NetRequest request) {
        InterfaceMonitorLog log = request.getLog();

        log.requestSize = String.valueOf(request.getRequestSize());

        log.apn = AppEnvironment.getInstance().getNetworkType();

        log.networkStatus = AppEnvironment.getInstance().getNetworkDetail();

        log.startRequestTime = System.currentTimeMillis();
    }

    @Override
    public void onStart(NetRequest request) {
        InterfaceMonitorLog log = request.getLog();

        // Only the first call stores the time, so if onStart fires more than once the earliest
        // time is kept.
        if (0 == log.dnsEndTime) {
            log.dnsEndTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDispatch(NetRequest request) {
        InterfaceMonitorLog log = request.getLog();
        log.connectEndTime = System.currentTimeMillis();
    }

    @Override
    public void onComplete(NetRequest request, String localIp) {
        InterfaceMonitorLog log = request.getLog();

        log.startResponseTime = System.currentTimeMillis();
        log.originUrl = request.getOriginUrl();
        log.originIp = request.getOriginIp();
        log.redirectUrl = request.getRedirectUrl();
        log.remoteIp = request.getRemoteIp();
        log.originIp = localIp;
    }

    @Override
    public void onSent(NetRequest request) {
        request.getLog().endRequestTime = System.currentTimeMillis();
    }

    /**
     * Decodes the reply in the reverse order of sendRequest: decipher, gunzip, then parse by
     * command. A failure at any stage marks the log as failed with code "801710" and type "3". The
     * listener is still called, with a result built from whatever CommonResponse was parsed.
     */
    @Override
    public void onResponse(NetRequest request, byte[] data) {    	
    	// With no listener, it returns before the monitor log is touched, so endResponseTime and
    	// state are never recorded.
    	if (listener == null) {
    		LogUtil.debug("RequestHelper", "onResponse(), listener is null!");
    		
    		return;
    	}

        InterfaceMonitorLog log = request.getLog();
        
        log.endResponseTime = System.currentTimeMillis();

        CommonResponse common = null;
        String message = null;
        Object extra = null;

        // An empty or null body counts as failure. Any non-empty body first sets success fields,
        // which the later steps overwrite if deciphering, gunzip or parsing fails.
        boolean isEmptyReturn = (data == null || data.length == 0);

        if (!isEmptyReturn) {
            log.state = "success";
            log.errorCode = "000000";
            log.errorType = "0";
            log.responseSize = String.valueOf(data.length);
            LogUtil.info("RequestHelper", "result");
            byte[] trueReturn = null;

            // decrypt with the request timestamp plus the response length as key
            byte[] gizpReturn = BytesCipher.process(data,
					(request.getTimestamp() + data.length).getBytes());

            InterfaceMonitorLog logTmp = request.getLog();

            // Each failure path saves the raw ciphered body, decoded with the default charset, as
            // extraData for inspection.
            if (gizpReturn == null) {
            	LogUtil.info("RequestHelper", " onResult | encrypt Data error");
        		logTmp.state = "failure";
        		logTmp.errorCode = "801710";
        		logTmp.errorType = "3";
        		logTmp.errorDesc = "Result encrypt Error";
        		logTmp.extraData = new String(data);

        	} else {
        		LogUtil.info("RequestHelper", "onResult gizpReturn data len = " + gizpReturn.length);
        		trueReturn = GzipUtils.gzipDecompress(gizpReturn);

        		if (trueReturn == null) {
        			LogUtil.info("RequestHelper", " onResult | unGZip Data error");
            		logTmp.state = "failure";
            		logTmp.errorCode = "801710";
            		logTmp.errorType = "3";
            		logTmp.errorDesc = "Result unGZip Errorr";
            		logTmp.extraData = new String(data);
        		} else {
        			LogUtil.info("RequestHelper", "onResult trueReturn data len = " + trueReturn.length);
        		}
        	}
        	
        	// Parsing runs only when both deciphering and gunzip worked. Otherwise common stays
        	// null and buildResult returns a failed result.
        	if (trueReturn != null) {
                try {
                    // The command stored on the request picks the protobuf type. For an unknown
                    // command nothing is parsed, common stays null and the result counts as a
                    // failure while the log still says success.
                    if ("1017".equals(request.getCmd())) {
                        AnonLoginWrapper response = AnonLoginWrapper.parseFrom(trueReturn);
                        if (response == null) {
                            throw new Exception("parse pb error");
                        }
                        
                        logMessage(false, request.getCmd(), request.getRequestId(), response);

                        common = response.common;

                        // For "1017" the extra data is the AnonLoginResponse userInfo, which may
                        // be null. Only ActiveLogResponse also fills message and extra from its
                        // own fields.
                        AnonLoginResponse loginResponse = response.userInfo;
                        if (loginResponse == null) {
                        	LogUtil.debug("RequestHelper", "anonLogin.onResponse(), no userInfo!");
                        } else {
                        	LogUtil.debug("RequestHelper", "anonLogin.onResponse(), uid is " + loginResponse.uid);
                        }
                        
                        extra = loginResponse;
                    } else if ("1018".equals(request.getCmd())) {
                        ActiveLogResponse response = ActiveLogResponse.parseFrom(trueReturn);
                        logMessage(false, request.getCmd(), request.getRequestId(), response);

                        if (response == null) {
                            throw new Exception("parse pb error");
                        }

                        common = response.common;
                        message = response.message;
                        extra = response.data;
                    } else if ("1002".equals(request.getCmd())) {
                    	LogResponse response = LogResponse.parseFrom(trueReturn);
                        logMessage(false, request.getCmd(), request.getRequestId(), response);

                        if (response == null) {
                            throw new Exception("parse pb error");
                        }

                        common = response.common;
                    } else if ("9003".equals(request.getCmd())) {
                        MonitorResponse response = MonitorResponse.parseFrom(trueReturn);
                        logMessage(false, request.getCmd(), request.getRequestId(), response);

                        if (response == null) {
                            throw new Exception("parse pb error");
                        }

                        common = response.common;
                    }
                } catch (Exception e) {
                	// Catches parse exceptions and the explicit null-check throws alike. Any
                	// CommonResponse already assigned is kept and still passed to buildResult.
                	LogUtil.debug("RequestHelper", "onResponse(), ProtocolBuffer Parse Error!");
                	
                    log.state = "failure";
                    log.errorCode = "801710";
                    log.errorType = "3";
                    log.errorDesc = "Result ProtocolBuffer Parse Error";
                    log.extraData = new String(data);
                }
        	}
        } else {
            LogUtil.info("RequestHelper", " onResult | result is empty");
            log.state = "failure";
            log.errorCode = "801710";
            log.errorDesc = "Result data is empty";
            log.errorType = "3";
        }

        // Runs for every path through this method, so the listener always gets a non-null
        // LogResult here, unlike reportSerializeError.
        LogResult result = buildResult(request.getCmd(), common);
        result.setExtraData(extra);
        result.setMessage(message);

        listener.onResponse(result, log);
    }
    
    /**
     * Handles transport failures: the numeric errorCode and subcode are stored as strings in place
     * of the fixed codes used in onResponse. The listener gets a failed LogResult with no uid or
     * extra data.
     */
    @Override
    public void onErrorResponse(NetRequest request, int errorCode, int subcode, String errorMessage) {
    	LogUtil.info("RequestHelper", "onErrorResponse(), errorCode is " + errorCode + ", errorMsg is " + errorMessage);

        InterfaceMonitorLog log = request.getLog();
        log.endResponseTime = System.currentTimeMillis();
        log.state = "failure";
        log.errorCode = String.valueOf(errorCode);
        log.errorType = String.valueOf(subcode);
        log.errorDesc = errorMessage;
        log.originUrl = request.getOriginUrl();
        log.originIp = request.getOriginIp();
        log.redirectUrl = request.getRedirectUrl();
        log.remoteIp = request.getRemoteIp();

        if (listener != null) {
            LogResult result = new LogResult(false, null, null);
            listener.onResponse(result, log);
        }
    }
    
    /**
     * A null CommonResponse gives a failed result with no uid or caller value. Otherwise success
     * is true only when retCode equals "000000".
     */
    private static LogResult buildResult(String cmd, CommonResponse common) {
    	LogResult result = null;
    	
    	if (common == null) {
            LogResult r = new LogResult(false, null, null);
            
            result = r;
        } else {
        	LogUtil.debug("RequestHelper", "onResponse(), cmd is " + cmd
            		+ ", retCode = " + common.retCode
            		+ ", retDesc = " + common.retDesc);
        	
        	boolean success = StringUtil.isEqual(common.retCode, "000000");
        	
        	String extrasParam = null;
        	String uid = null;
        	
        	// Keys are matched ignoring case, and if a key repeats the last item wins. "caller"
        	// fills the LogResult's third argument and "uid" fills the second.
        	if (common.extraParams != null && common.extraParams.length > 0) {
                for (ConfigItem item : common.extraParams) {
                    if ("caller".equalsIgnoreCase(item.key)) {
                    	extrasParam = item.value;
                    	if (!StringUtil.isEmpty(extrasParam)) {
                    		LogUtil.debug("RequestHelper", "onResponse(), cmd is " + cmd
                    				+ ", extrasParam.phoneNo = " + extrasParam);
                    	}
                    } else if ("uid".equalsIgnoreCase(item.key)) {
                    	uid = item.value;
                    	if (!StringUtil.isEmpty(uid)) {
                    		LogUtil.debug("RequestHelper", "onResponse(), cmd is " + cmd
                    				+ ", extrasParam.uid = " + uid);
                    	}
                    }
                }
            }
        	
        	result = new LogResult(success, uid, extrasParam);
        }
    	
    	return result;
    }

    /**
     * Uses code "801706", which sets encoding failures apart from reply failures ("801710"). The
     * log state is left unchanged. The listener gets a null LogResult, so UploadCallback
     * implementations must handle null here.
     */
    private void reportSerializeError(NetRequest request, String message) {
        InterfaceMonitorLog log = request.getLog();
        log.errorCode = "801706";
        log.errorType = "3";
        log.errorDesc = message;

        if (listener != null) {

            listener.onResponse(null, log);
        }
    }
    
    /**
     * Builds a JSON-like debug line from the command, trace id, protocol version "3.1" and the
     * formatted message. MessageFormatter.format runs even when debug output is discarded.
     */
    private static void logMessage(boolean isRequest, String cmd, String traceId, MessageNano message) {
    	String headMsg = isRequest ? "LogSdkRequest = " : "LogSdkResponse = ";
    	String contentName = isRequest ? "request_content" : "response_content";
    	
    	String print = MessageFormatter.format(message);
    	
    	StringBuilder logMsg = new StringBuilder();
    	logMsg.append(headMsg).append("{\"cmd\":\"").append(cmd)
    		.append("\", \"traceid\":\"").append(traceId)
    		.append("\", \"protocol_version\":\"").append("3.1")
    		.append("\", \"").append(contentName).append("\":").append(print).append("}");
        
        LogUtil.debug("RequestHelper", logMsg.toString());
    }
}
