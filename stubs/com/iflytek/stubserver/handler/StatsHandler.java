// Part of the replacement server (stand-in for the stats SDK's log servers, which can't be had here).
package com.iflytek.stubserver.handler;

import com.iflytek.statssdk.entity.protocol.pb.ActiveLogRequest;
import com.iflytek.statssdk.entity.protocol.pb.ActiveLogResponse;
import com.iflytek.statssdk.entity.protocol.pb.AnonLoginRequest;
import com.iflytek.statssdk.entity.protocol.pb.AnonLoginResponse;
import com.iflytek.statssdk.entity.protocol.pb.AnonLoginWrapper;
import com.iflytek.statssdk.entity.protocol.pb.CommonRequest;
import com.iflytek.statssdk.entity.protocol.pb.CommonResponse;
import com.iflytek.statssdk.entity.protocol.pb.ConfigGroup;
import com.iflytek.statssdk.entity.protocol.pb.LogAttachment;
import com.iflytek.statssdk.entity.protocol.pb.LogRequest;
import com.iflytek.statssdk.entity.protocol.pb.LogResponse;
import com.iflytek.statssdk.entity.protocol.pb.MonitorRequest;
import com.iflytek.statssdk.entity.protocol.pb.MonitorResponse;
import com.iflytek.stubserver.Call;
import com.iflytek.stubserver.Handler;
import com.iflytek.stubserver.NanoJson;
import com.iflytek.stubserver.ReplacementServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The stats SDK's commands (gzip + XOR nano messages at its collect/stats hosts): 1017 anonymous
 * login (a uid per device: its device id, android id and uuid), 1018 active log (answered with the
 * config groups of stats-config.json: ConfigGroup fields), 1002 log upload and 9003 monitor log.
 * Kept: "statsActive", "statsLogs" and "statsMonitor" (uid, time and the attachments' JSON).
 */
public final class StatsHandler implements Handler {

    @Override
    public void register(ReplacementServer server) {
        for (String where : new String[]{"collect.example", "stats.example"}) {
            server.on(where, "1017", this::anonLogin);
            server.on(where, "1018", this::active);
            server.on(where, "1002", this::upload);
            server.on(where, "9003", this::monitor);
        }
    }

    private void anonLogin(Call call) throws Exception {
        CommonRequest common = call.proto(AnonLoginRequest.class).common;
        String device = common == null ? "" : common.deviceId + common.androidId + common.deviceUuid;
        AnonLoginWrapper answer = new AnonLoginWrapper();
        answer.common = ok();
        answer.userInfo = new AnonLoginResponse();
        answer.userInfo.uid = AnonLoginHandler.uid(call.store(), device);
        call.replyProto(answer);
    }

    private void active(Call call) throws Exception {
        keep(call, "statsActive", call.proto(ActiveLogRequest.class).common);
        JSONArray groups = call.store().data("stats-config");
        ActiveLogResponse answer = new ActiveLogResponse();
        answer.common = ok();
        answer.data = new ConfigGroup[groups.length()];
        for (int i = 0; i < groups.length(); i++) {
            answer.data[i] = NanoJson.fromJson(ConfigGroup.class, groups.getJSONObject(i), null);
        }
        call.replyProto(answer);
    }

    private void upload(Call call) throws Exception {
        keep(call, "statsLogs", call.proto(LogRequest.class).common);
        LogResponse answer = new LogResponse();
        answer.common = ok();
        call.replyProto(answer);
    }

    private void monitor(Call call) throws Exception {
        keep(call, "statsMonitor", call.proto(MonitorRequest.class).common);
        MonitorResponse answer = new MonitorResponse();
        answer.common = ok();
        call.replyProto(answer);
    }

    private static void keep(Call call, String list, CommonRequest common) throws Exception {
        if (common == null) {
            throw new IllegalArgumentException("no common part");
        }
        JSONArray data = new JSONArray();
        for (LogAttachment attachment : common.attachments == null ? new LogAttachment[0] : common.attachments) {
            String text = attachment.data == null ? "" : new String(attachment.data, StandardCharsets.UTF_8);
            data.put(text.startsWith("{") ? new JSONObject(text) : text);
        }
        call.store().list(list).put(new JSONObject().put("uid", common.uid).put("time", System.currentTimeMillis())
                .put("data", data));
    }

    private static CommonResponse ok() {
        CommonResponse common = new CommonResponse();
        common.retCode = "000000";
        common.retDesc = "";
        return common;
    }
}
