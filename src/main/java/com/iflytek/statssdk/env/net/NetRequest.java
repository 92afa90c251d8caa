/*
 * Performs one HTTP POST of a byte body and reports each stage to a RequestCallback. send records
 * the URL and body, fires onPrepare on the caller's thread and queues the object on the shared
 * executor. run then connects, writes the body and records redirect and address details. It ends
 * with onComplete and onResponse, or with onErrorResponse. The getters expose state that run fills
 * in, so callbacks should read them only after the matching stage.
 */
package com.iflytek.statssdk.env.net;

import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

/**
 * 一次POST请求，在ProtocolInitializer指定的线程池中发送，各阶段通知RequestCallback
 */
public final class NetRequest implements Runnable {

    private final String cmd;
    private final String requestId;
    private final RequestCallback callback;
    private InterfaceMonitorLog log;
    private String timestamp;
    private String originUrl;
    private String redirectUrl;
    private String originIp;
    private String remoteIp;
    private byte[] body;

    public NetRequest(String cmd, String requestId, RequestCallback callback) {
        this.cmd = cmd;
        this.requestId = requestId;
        this.callback = callback;
    }

    public String getCmd() {
        return cmd;
    }

    public String getRequestId() {
        return requestId;
    }

    public InterfaceMonitorLog getLog() {
        return log;
    }

    public void setLog(InterfaceMonitorLog log) {
        this.log = log;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getRequestSize() {
        return body == null ? 0 : body.length;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    /**
     * 发生重定向时为最终地址，否则为null
     */
    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * 本机发出请求所用的IP
     */
    public String getOriginIp() {
        return originIp;
    }

    /**
     * 服务端IP
     */
    public String getRemoteIp() {
        return remoteIp;
    }

    public void send(String url, byte[] body) {
        this.originUrl = url;
        this.body = body;
        callback.onPrepare(this);
        // ProtocolInitializer.init must have run first, because getExecutor returns null before
        // that.
        ProtocolInitializer.getExecutor().execute(this);
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            callback.onStart(this);
            URL url = new URL(originUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // Waits up to 30 s to connect and up to 60 s between reads.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            connection.connect();
            callback.onDispatch(this);

            OutputStream os = connection.getOutputStream();
            os.write(body);
            os.close();
            callback.onSent(this);

            int code = connection.getResponseCode();
            // After getResponseCode, the connection reports the URL it ended at, which differs
            // from the requested one when HttpURLConnection followed a redirect; otherwise
            // redirectUrl stays null.
            URL finalUrl = connection.getURL();
            if (!url.toString().equals(finalUrl.toString())) {
                redirectUrl = finalUrl.toString();
            }
            InetAddress remote = InetAddress.getByName(finalUrl.getHost());
            remoteIp = remote.getHostAddress();
            // A URL without an explicit port reports -1, so the scheme's default is used, for
            // example 443 for an https URL.
            originIp = getLocalIp(remote, finalUrl.getPort() == -1 ? finalUrl.getDefaultPort() : finalUrl.getPort());
            // Any status other than 200, including other 2xx codes, is reported with subcode 1 and
            // no body is read; finally still disconnects.
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onErrorResponse(this, code, 1, "http error " + code);
                return;
            }
            byte[] data = readAll(connection.getInputStream());
            callback.onComplete(this, originIp);
            callback.onResponse(this, data);
        } catch (Exception e) {
            LogUtil.debug("NetRequest", "request " + cmd + " error", e);
            callback.onErrorResponse(this, -1, 2, String.valueOf(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 连接UDP套接字(不发包)取得通往服务端的本机地址
     */
    private static String getLocalIp(InetAddress remote, int port) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // Connecting a UDP socket sends no packet, but it makes the system pick the local
            // address that routes to remote; any failure yields null.
            socket.connect(remote, port);
            return socket.getLocalAddress().getHostAddress();
        } catch (Exception e) {
            return null;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    private static byte[] readAll(InputStream is) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the stream in 4 KB chunks until read returns -1; the stream is closed even
            // when a read throws.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            is.close();
        }
    }
}
