/*
 * Called by ShareDialogListener when a share finishes, just before the share dialog dismisses
 * itself.
 */
package com.iflytek.readassistant.ui.dialog;

/**
 * 分享dialog回掉接口
 */
public interface ShareDialogCallback {
    void onDismiss();
}
