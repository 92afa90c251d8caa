/*
 * Collects the title, button texts, cancelability and an optional callback, then show builds a
 * CommonNewsDialog through DialogBuilder, using fallback texts for empty values. The confirm
 * button dismisses only when the resolved callback's canDismiss returns true, the cancel button
 * always dismisses, and the dismiss listener resolves the callback again. When no callback was
 * set, resolveCallback supplies a DefaultDialogCallback, whose inherited canDismiss returns true.
 * Each setter returns the builder for chaining.
 */
package com.iflytek.readassistant.ui.dialog;

import android.app.Activity;

import com.iflytek.readassistant.base.cache.CommonUtils;

/**
 * 创建确认对话框的工具类
 *
 */
public final class ConfirmDialogBuilder {
    /**
     * 对话框的标题
     */
    private String title;

    /**
     * 取消按钮文案
     */
    private String negativeText;

    /**
     * 确认按钮文案
     */
    private String positiveText;

    /**
     * 是否可关闭
     */
    private boolean cancelable;

    /**
     * 关闭对话框的结果回调
     */
    private DialogCallback dismissCallback;

    /**
     * 构造方法，默认取消和确认按钮都可以关闭对话框
     */
    public ConfirmDialogBuilder() {
    }

    public final ConfirmDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public final ConfirmDialogBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public final ConfirmDialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    /**
     * 设置对话框是否可关闭
     * @param cancelable 是否可关闭
     */
    public final ConfirmDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 设置关闭预处理回调
     * @param callback 如果为空，使用默认回调
     */
    public final ConfirmDialogBuilder setDismissCallback(DialogCallback callback) {
        this.dismissCallback = callback;
        return this;
    }

    public final void show(Activity activity) {
        // A null activity shows nothing and raises no error.
        if(null == activity) {
            return;
        }

        DialogBuilder builder = new DialogBuilder();
        // When CommonUtils.isCharSequenceEmpty reports a value empty, the title falls back to
        // 是否继续？, and the buttons to 取消 and 继续.
        builder.content = CommonUtils.isCharSequenceEmpty(title) ? "是否继续？" : title;
        String negativeStr = CommonUtils.isCharSequenceEmpty(negativeText) ? "取消" : negativeText;
        builder.cancelText = negativeStr;
        // Each listener gets this builder, so the callback is resolved at click time, and the
        // DialogBuilder, so it can dismiss through it.
        builder.cancelListener = new NegativeClickListener(this, builder);
        String positiveStr = CommonUtils.isCharSequenceEmpty(positiveText) ? "继续" : positiveText;
        builder.confirmText = positiveStr;
        builder.confirmListener = new PositiveClickListener(this, builder);
        // cancelable stays false unless setCancelable(true) was called.
        CommonNewsDialog mConfirmDialog = builder.setCancelable(cancelable).build(activity);

        mConfirmDialog.setOnDismissListener(new DismissListener(this));

        mConfirmDialog.show();
    }

    public final DialogCallback resolveCallback() {
        // Without a set callback, each call creates a new default; a set callback is returned as
        // it is.
        return null == dismissCallback ? new DefaultDialogCallback(this) : dismissCallback;
    }

}
