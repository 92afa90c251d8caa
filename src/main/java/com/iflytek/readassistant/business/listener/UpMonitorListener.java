package com.iflytek.readassistant.business.listener;

import com.iflytek.readassistant.business.adapter.UploadCallback;

import java.util.List;

/**
 * 上传用户监控数据的接口
 */
public interface UpMonitorListener {

    /**
     * 上传用户监控数据
     * 
     * @param interfaceName 接口名字
     * @param data 内容,目前是把data作为list传输
     */
    public void upload(String interfaceName, List<String> data);

    /**
     * 设置回调
     * 
     * @param listener 回调
     */
    public void setListener(UploadCallback listener);

}
