/*
 * A heartbeat record that marks the app as having run on a device. Its public string fields are
 * filled by the environment collector and turned into JSON for upload.
 */
package com.iflytek.crashcollect.baseinfocollect;

import com.iflytek.crashcollect.util.Logging;

import org.json.JSONObject;

/**
 * 心跳信息：表明应用在此设备上运行过，随心跳上传
 */
public class HeartbeatInfo {
    public String appId;
    public String uid;
    public String channel;
    public String appVersion;
    public String sdkVersion;
    public String packagename;
    public String deviceName;
    public String deviceSystemVersion;
    public String apn;
    public String time;

    /**
     * putOpt skips null fields, so a missing value becomes an absent key, not JSON null. On any
     * error the failure is logged and the partly filled object is still returned.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("appId", appId);
            json.putOpt("uid", uid);
            json.putOpt("channel", channel);
            json.putOpt("appVersion", appVersion);
            json.putOpt("sdkVersion", sdkVersion);
            json.putOpt("packagename", packagename);
            json.putOpt("deviceName", deviceName);
            json.putOpt("deviceSystemVersion", deviceSystemVersion);
            json.putOpt("apn", apn);
            json.putOpt("time", time);
        } catch (Exception e) {
            Logging.e("HeartbeatInfo", "toJSONObject error", e);
        }
        return json;
    }
}
