// Stand-in for the Umeng push SDK's delivery tracker, an outside push service that can't be had
// here.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

/**
 * Records what the user did with a push message. The real SDK reports it to the push server;
 * this one logs it.
 */
public final class UTrack {
    private static UTrack instance;

    private UTrack(Context context) {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack(context.getApplicationContext());
        }
        return instance;
    }

    public void trackMsgClick(UMessage message) {
        Log.d("UTrack", "message clicked: " + message.msg_id);
    }

    public void trackMsgDismissed(UMessage message) {
        Log.d("UTrack", "message dismissed: " + message.msg_id);
    }
}
