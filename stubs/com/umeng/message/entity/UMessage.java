// Stand-in for the Umeng push SDK's message, an outside push service that can't be had here.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push message as the push service delivers it, known by its id.
 */
public class UMessage {
    public final String msg_id;
    private final JSONObject raw;

    /**
     * @throws JSONException when the message has no "msg_id"
     */
    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        // Unlike the real UMessage, no title, text or extra fields are parsed.
        msg_id = json.getString("msg_id");
    }

    @Override
    public String toString() {
        return raw.toString();
    }
}
