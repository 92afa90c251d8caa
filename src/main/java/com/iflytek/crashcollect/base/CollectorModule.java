package com.iflytek.crashcollect.base;

/**
 * 收集模块的接口
 */
public interface CollectorModule {

    /**
     * Module的初始化方法
     */
    void init(CrashCallback crashCallback);

    /**
     * 开始工作
     */
    void start();

    /**
     * 关闭模块
     */
    void stop();

}
