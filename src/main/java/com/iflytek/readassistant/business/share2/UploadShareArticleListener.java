package com.iflytek.readassistant.business.share2;

/**
 * UploadResponseHandler holds this weakly, so callbacks are dropped once it has been collected.
 */
public interface UploadShareArticleListener {
    /**
     * 上传成功
     */
    void onSuccess(String txt, String url);
    
    /**
     * 出错
     * @param errorCode 错误码
     * @param requestId 请求id
     */
    void onError(String errorCode, long requestId);
}
