// Part of the replacement server (stand-in for the crash SDK's log server, which can't be had here).
package com.iflytek.stubserver.handler;

import com.iflytek.stubserver.Call;
import com.iflytek.stubserver.Handler;
import com.iflytek.stubserver.ReplacementServer;

import org.json.JSONObject;

/**
 * Crash log upload (c=1002 at the crash log host): a multipart body, an XML request (base: uid...)
 * and the JSON payload of stored crashes and heartbeats (the one part required). Kept: "crashLogs" (uid, time, payload).
 */
public final class CrashHandler implements Handler {

    private static final String NEXT_PART = "=====example_ydhl_ossp2.0_blc1.0_nextpart=====";

    @Override
    public void register(ReplacementServer server) {
        server.on("crashlog", "1002", this::upload);
    }

    private void upload(Call call) throws Exception {
        String text = call.text();
        int json = text.indexOf("\r\n\r\n", text.indexOf("Content-Type:application/json"));
        int end = text.indexOf("\r\n" + NEXT_PART, json);
        if (json < 0 || end < 0) {
            call.error("100001", "no log payload");
            return;
        }
        String head = text.substring(0, text.indexOf("Content-Type:application/json"));
        String uid = head.matches("(?s).*<uid>[^<]*</uid>.*") ? head.replaceAll("(?s).*<uid>([^<]*)</uid>.*", "$1") : "";
        call.store().list("crashLogs").put(new JSONObject().put("uid", uid)
                .put("time", System.currentTimeMillis()).put("payload", new JSONObject(text.substring(json + 4, end))));
        call.replyXml("000000", "ok", null);
    }
}
