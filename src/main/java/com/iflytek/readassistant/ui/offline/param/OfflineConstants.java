/*
 * Status codes 0 to 4 of an offline speaker, in two naming sets with equal values. The names are
 * offset by one step: STATUS_PREPARING equals DOWNLOADING (1) and STATUS_DOWNLOADING equals
 * INSTALLING (2). A value must be read through the set that its code uses.
 */
package com.iflytek.readassistant.ui.offline.param;

/**
 * 离线发音人的状态值。OfflineStatusProvider returns the first set, OfflineSpeakerItemView switches
 * on the STATUS_ names, so each pair holds one value.
 */
public final class OfflineConstants {

    /** 未下载 */
    public static final int NOT_DOWNLOADED = 0;
    /** Waiting, pending or started: the row shows 0%. */
    public static final int DOWNLOADING = 1;
    /** Running or success: the row shows the received fraction. */
    public static final int INSTALLING = 2;
    /** 资源就绪，可以使用 */
    public static final int USABLE = 3;
    /** 正在使用 */
    public static final int IN_USE = 4;

    public static final int STATUS_UNDOWNLOADED = NOT_DOWNLOADED;
    public static final int STATUS_PREPARING = DOWNLOADING;
    public static final int STATUS_DOWNLOADING = INSTALLING;
    public static final int STATUS_DOWNLOADED = USABLE;
    public static final int STATUS_USING = IN_USE;

    private OfflineConstants() {
    }
}
