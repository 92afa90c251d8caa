package com.iflytek.statssdk.callback;

import com.iflytek.statssdk.upload.UploadCallback;

import java.util.List;
import java.util.Map;

/**
 * 统计、监测响应处理类
 *
 */
public interface ResponseHandler {

    /**
     * 对当前响应进行处理
     *
     * @param code     状态码
     * @param headers  响应头
     * @param callback 回调
     */
    public boolean handleResponse(int code,
                                  Map<String, List<String>> headers,
                                  UploadCallback callback);
}
