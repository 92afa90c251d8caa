/*
 * Base presenter that holds one view reference and forwards toast, error and hide-loading calls to
 * it. attachView must come first, and after detachView every forwarding call becomes a no-op.
 */
package com.iflytek.readassistant.base.view;

/**
 * Presenter基类，持有View的抽象定义，
 * 并定义控制视图方法
 */
public class BasePresenter<T extends PresenterView> {
    /**
     * 绑定的视图
     */
    public T view;

    /**
     * @brief 绑定view
     */
    public void attachView(T view) {
        this.view = view;
    }

    /**
     * 显示toast提示
     */
    public void showToast(String tip) {
        // The view is null before attachView and after detachView, so calls in those windows are
        // silently dropped.
        if (view != null)
            view.showToast(tip);
    }

    /**
     * 显示错误描述
     */
    protected final void showError(String errorDesc) {
        if (view != null)
            view.showError(errorDesc);
    }

    /**
     * 隐藏loading
     */
    public final void hideLoading() {
        if (view != null)
            view.hideLoading();
    }

    /**
     * @brief 解绑view时调用
     */
    public void detachView() {
        this.view = null;
    }
}
