/*
 * Integer codes for ShareDialog.setShareType, from 0 to 3. They are not bit flags (APP equals
 * ARTICLE plus UNLOCK), so only one value is chosen at a time.
 */
package com.iflytek.readassistant.ui.dialog;

/**
 * 分享弹框的类型，见 {@link ShareDialog#setShareType(int)}
 */
public final class ShareType {
    /** 只记录类型，不改变弹框内容 */
    public static final int DEFAULT = 0;
    /** 分享当前播报的文章 */
    public static final int ARTICLE = 1;
    /** 分享后解锁声音 */
    public static final int UNLOCK = 2;
    /** 分享应用 */
    public static final int APP = 3;

    private ShareType() {
    }
}
