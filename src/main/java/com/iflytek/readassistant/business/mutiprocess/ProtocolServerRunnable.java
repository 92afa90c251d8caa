/*
 * Runs a minimal HTTP listener on its own thread for the background service. Each connection's
 * request line gives a path, a fixed JSON success reply is sent, and the path is forwarded to
 * MainProcessService with the protocol action. Connections are served one at a time.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.content.Intent;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * a runnable used to start protocol server (HTTP server)
 */
final class ProtocolServerRunnable implements Runnable {
    final BackgroundService service;

    ProtocolServerRunnable(BackgroundService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            // Passing null to getByName yields the loopback address, so only on-device clients can
            // connect, on port 23232 with a backlog of 50.
            service.serverSocket = new ServerSocket(23232, 50, InetAddress.getByName(null));
            while (true) {
                Socket socket = service.serverSocket.accept();
                if (socket == null) {
                    break;
                }
                Logger.debug(service.getLogTag(), "run() new socket coming");
                try {
                    //读取Socket传递过来的字符串，然后分析对应的字段传入
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    String message = in.readLine();
                    // For a request line such as "GET /read?id=5 HTTP/1.1", token 1 is
                    // "/read?id=5".
                    String cmd = message.split(" ")[1];
                    Logger.debug(service.getLogTag(), "run() path = " + cmd);

                    OutputStream os = socket.getOutputStream();
                    // Content-Length 20 matches the byte count of {"status":"success"}.
                    String response = "HTTP/1.1 200 OK\nContent-Type: application/json\r\nAccess-Control-Allow-Origin:*\r\nContent-Length: 20\r\n\r\n{\"status\":\"success\"}";
                    Logger.debug(service.getLogTag(), "run() response = " + response);
                    os.write(StringUtils.getBytes(response, "utf-8"));
                    os.flush();
                    // The reply is written before forwarding, so the client always sees success
                    // whatever the main process does with the path.
                    Intent intent = new Intent(service, MainProcessService.class);
                    intent.setAction("com.iflytek.readassistant.lazyreader.process_protocol_action");
                    intent.putExtra("com.iflytek.readassistant.lazyreader.process_protocol_extra", cmd);
                    service.startService(intent);
                } catch (Exception e) {
                    Logger.error(service.getLogTag(), "run()", e);
                } finally {
                    // close socket
                    socket.close();
                }
            }
        } catch (Exception e) {
            // Any failure creating or accepting on the server socket ends the loop and the thread.
            Logger.error(service.getLogTag(), "run() server socket error", e);
        }
    }
}
