package com.iflytek.readassistant.business.webanalysis;

/**
 * Public callback. onResult gets no url; read it from resultInfo.getUrl().
 */
public interface WebAnalysisResultListener {
    /**
     * 获取网页正文回调
     *
     * @param resultInfo 网页解析后返回的新闻实体
     */
    void onResult(WebAnalysisInfo resultInfo);

    /**
     * 获取失败回调
     * @param error 错误码
     */
    void onError(String url, String error);
}
