package com.iflytek.readassistant.base.process;

/**
 * 进程监听接口
 */
public interface ProcessListener
{
}
