/*
 * Mutable description of one notification: title, content, ticker, icons, timing, alert switches
 * (vibrate, lights, sound, ring), auto-cancel, and an attached business identifier and payload.
 * All fields are public and set directly by callers. Defaults are a fixed flags value, a bundled
 * small icon, a ring path, and vibrate, lights, sound and autoCancel all off. toString prints most
 * fields, including the private extra data map.
 */
package com.iflytek.readassistant.base.notification.model;

import com.iflytek.readassistant.lazyreader.R;

import java.io.Serializable;
import java.util.HashMap;

public final class NotificationItem {
    public boolean ring;
    public int notificationId;
    public String title;
    public String content;
    public CharSequence ticker;
    public int flags = 17;
    public int number;
    /**
     * Default small icon, used unless a caller assigns another resource id.
     */
    public int smallIconId = R.drawable.ra_ic_state_notification_small;
    public int largeIconId;
    public long when;
    public boolean vibrate = false;
    public boolean lights = false;
    public boolean sound = false;
    public boolean autoCancel = false;
    public String businessDataIdentifier;
    public Object businessData;
    private HashMap<String, Serializable> extraDatas = new HashMap<String, Serializable>();

    /**
     * Relative path string of the default ring sound, used alongside the ring flag.
     */
    public String ringPath = "ringtone/notice.mp3";

    @Override
    public final String toString() {
        return "NotificationItem{" +
                "id=" + notificationId +
                ", isRing=" + ring +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", flags=" + flags +
                ", smallIconId=" + smallIconId +
                ", largeIconId=" + largeIconId +
                ", when=" + when +
                ", businessData=" + businessData +
                ", businessDataIdentifier='" + businessDataIdentifier + '\'' +
                ", mExtraDatas=" + extraDatas +
                ", ringPath='" + ringPath + '\'' +
                '}';
    }
}
