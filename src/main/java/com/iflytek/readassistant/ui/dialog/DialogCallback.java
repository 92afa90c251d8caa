/*
 * Base for dialog callbacks; a subclass returning false from canDismiss keeps the dialog open
 * after a confirm click.
 */
package com.iflytek.readassistant.ui.dialog;

/**
 * 对话框回调
 *
 */
public abstract class DialogCallback {
    public boolean canDismiss() {return true;}
}
