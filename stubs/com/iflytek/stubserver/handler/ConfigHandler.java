// Part of the replacement server (stand-in for the version check and config servers, which can't
// be had here).
package com.iflytek.stubserver.handler;

import com.iflytek.readassistant.business.protocol.EntryListMessage;
import com.iflytek.readassistant.business.protocol.KeyValueMessage;
import com.iflytek.stubserver.Call;
import com.iflytek.stubserver.Handler;
import com.iflytek.stubserver.ReplacementServer;

import org.json.JSONObject;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Iterator;

/**
 * Version check (XML cmd getversion at ossp/business) from version.json: version, updateinfo,
 * updatedetail, force, file (the package: a path in the data folder's files/); the answer
 * tells a client whose base version is older to update (needupdate 2 when forced, else 1; 0 when
 * up to date), with the package's URL, size and MD5. Global config (protobuf 3005 at cfg): the
 * key/value pairs of config.json (a value starting with "/" is a path on this server).
 */
public final class ConfigHandler implements Handler {

    @Override
    public void register(ReplacementServer server) {
        server.on("ossp/business", "getversion", this::version);
        server.on("cfg", "3005", this::config);
    }

    private void version(Call call) throws Exception {
        JSONObject latest = call.store().dataObject("version");
        String version = latest.optString("version");
        File file = call.store().file(latest.optString("file"));
        if (file == null) {
            call.error("800002", "no package");
            return;
        }
        boolean newer = compare(version, call.xml("base/version")) > 0;
        byte[] md5 = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
        call.replyXml("000000", "", Call.map("needupdate", !newer ? "0" : latest.optBoolean("force") ? "2" : "1",
                "updateversion", version, "updateinfo", latest.optString("updateinfo"),
                "updatedetail", latest.optString("updatedetail"),
                "downloadurl", call.url("/" + latest.optString("file")), "filesize", file.length(),
                "filecheck", String.format("%032x", new BigInteger(1, md5))));
    }

    private void config(Call call) throws Exception {
        JSONObject config = call.store().dataObject("config");
        EntryListMessage answer = new EntryListMessage();
        answer.entries = new KeyValueMessage[config.length()];
        int i = 0;
        for (Iterator<String> keys = config.keys(); keys.hasNext(); i++) {
            answer.entries[i] = new KeyValueMessage();
            answer.entries[i].key = keys.next();
            String value = config.optString(answer.entries[i].key);
            answer.entries[i].value = value.startsWith("/") ? call.url(value) : value;
        }
        call.replyProto(answer);
    }

    /** Compares dotted versions number by number ("1.10" > "1.9"); a missing part counts as 0. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }
}
