/*
 * Runs an HTTP server on a free loopback port that undoes the SDK's request packing, keeps the
 * JSON part of each post in received, and answers every post with an XML status that a test can
 * change through status. A request body arrives compressed and then XORed with a key made from the
 * query's t value and the body length. The handler reverses that for the request and packs the
 * answer the same way, keyed by the answer's own length.
 */
package com.iflytek.crashcollect;

import com.iflytek.crashcollect.util.compress.DataUtil;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Local crash log server: decodes each post as BaseLogRequest packs it, keeps its JSON part and answers with status. */
final class LogServer {
    /**
     * Copy-on-write because the server thread adds posts while test threads iterate over them.
     */
    final List<JSONObject> received = new CopyOnWriteArrayList<>();
    final HttpServer server;
    /**
     * volatile so a value set by a test thread is seen by the server thread; "000000" is sent
     * unless a test sets another.
     */
    volatile String status = "000000";

    LogServer() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Keeps only the digits of the t parameter; the key is t followed by the body length,
            // so t=17 with a 300-byte body gives the key "17300".
            String t = exchange.getRequestURI().getQuery().replaceAll(".*\\bt=(\\d+).*", "$1");
            byte[] body = readAll(exchange.getRequestBody());
            String text = new String(DataUtil.decompress(DataUtil.xor(body, (t + body.length).getBytes())),
                    StandardCharsets.UTF_8);
            // The JSON part starts after the blank line that follows its application/json header
            // and ends at the next line that starts with "=====".
            int json = text.indexOf("\r\n\r\n", text.indexOf("application/json")) + 4;
            try {
                received.add(new JSONObject(text.substring(json, text.indexOf("\r\n=====", json))));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            byte[] answer = DataUtil.compress(("<?xml version=\"1.0\"?><response><status>" + status
                    + "</status><descinfo>ok</descinfo></response>").getBytes(StandardCharsets.UTF_8));
            // The key for the answer uses the compressed answer's length, not the request's.
            answer = DataUtil.xor(answer, (t + answer.length).getBytes());
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    /** The value a deployment writes as "server_url" into the SDK's cache store. */
    String url() {
        // Host, port and path with no scheme, in the form the SDK's cache store holds.
        return "127.0.0.1:" + server.getAddress().getPort() + "/uplog";
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until end of stream, since the request body is taken whole before it is unpacked.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
