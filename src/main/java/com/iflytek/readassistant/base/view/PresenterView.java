package com.iflytek.readassistant.base.view;

/**
 * 定义View视图接口
 */
public interface PresenterView {

    /**
     * 显示toast
     *
     * @param tip 需要显示的提示
     */
    void showToast(String tip);

    /**
     * 显示错误描述
     *
     * @param errorDesc 错误描述
     */
    void showError(String errorDesc);

    /**
     * BasePresenter calls this only while a view is attached.
     */
    void hideLoading();

}
