// Part of the replacement server (stand-in for the anonymous login server, which can't be had here).
package com.iflytek.stubserver.handler;

import com.iflytek.stubserver.Call;
import com.iflytek.stubserver.Handler;
import com.iflytek.stubserver.ReplacementServer;
import com.iflytek.stubserver.Store;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Anonymous login (XML cmd anonlogin, at the app's and the passport's login hosts): one uid per
 * device (imei, else androidid, else uuid of the request's base), a fresh sid each time. Kept:
 * "uids" (device to uid), shared with the stats SDK's login.
 */
public final class AnonLoginHandler implements Handler {

    @Override
    public void register(ReplacementServer server) {
        server.on("", "anonlogin", this::login);
    }

    private void login(Call call) throws Exception {
        String device = call.xml("base/imei");
        device = device.isEmpty() ? call.xml("base/androidid") : device;
        device = device.isEmpty() ? call.xml("base/uuid") : device;
        boolean isNew = device.isEmpty() || !call.store().map("uids").has(device);
        String uid = uid(call.store(), device);
        call.replyXml("000000", "", Call.map("userinfo", Call.map("uid", uid,
                "sid", UUID.randomUUID().toString().replace("-", ""), "isnew", isNew ? "1" : "0")));
    }

    /** The device's uid, a new one for a device not seen (or not named) before. */
    static String uid(Store store, String device) throws JSONException {
        JSONObject uids = store.map("uids");
        String uid = device.isEmpty() ? null : uids.optString(device, null);
        if (uid == null) {
            JSONObject counter = store.map("counters");
            long next = counter.optLong("uid") + 1;
            counter.put("uid", next);
            uid = String.valueOf(10000000000L + next);
            if (!device.isEmpty()) {
                uids.put(device, uid);
            }
        }
        return uid;
    }
}
