/*
 * Callback through which the guide pages report that the user has finished the guide.
 */
package com.iflytek.readassistant.ui.main.home.guide;

/**
 * 引导页面的动作
 */
public interface GuideActionListener {

    void onFinishGuide();// 完成引导
}
