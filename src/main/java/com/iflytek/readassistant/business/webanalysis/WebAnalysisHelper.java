/*
 * Starts a page analysis request and reports its outcome to one stored AnalysisListener. analyze
 * checks the URL and the network, then sends a request whose AnalysisCallback comes back through
 * parseAnalysisInfo and then notifyResult or notifyError. The listener is kept in a single field,
 * so a later analyze call sends the results of any request still in flight to the newer listener.
 */
package com.iflytek.readassistant.business.webanalysis;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.protocol.ExtendedResponse;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.GuideSiteInfo;
import com.iflytek.readassistant.business.guide.GuideSiteConverter;

import java.util.List;

final class WebAnalysisHelper {

    static final String TAG = "WebAnalysisHelper";

    AnalysisListener listener;

    /**
     * 网页正文解析
     */
    public final void analyze(String url, AnalysisListener listener) {
        // Stored before the checks so that the early errors below also reach this listener.
        this.listener = listener;

        // An empty URL reports "100001" and a missing network reports "800001", both synchronously
        // and before any request is made.
        if (TextUtils.isEmpty(url)) {
            Logger.debug(TAG, "getWebAnalysis URL is empty");
            notifyError(url, "100001");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.warn(TAG, "getWebAnalysis network not available");
            notifyError(url, "800001");
            return;
        }

        // Only the url field of the request is set. The callback keeps its own copy of the URL to
        // pass back with the reply.
        UserBehaviorRequest request = new UserBehaviorRequest();
        request.url = url;

        WebAnalysisRequest webAnalysisRequest = new WebAnalysisRequest(ReadAssistantApp.getAppContext(),
                request, new AnalysisCallback(WebAnalysisHelper.this, url));

        webAnalysisRequest.start();
    }

    /**
     * 解析出WebAnalysisInfo
     */
    static WebAnalysisInfo parseAnalysisInfo(String url, ExtendedResponse response) {
        // Returns null when the response is null, the URL is empty or the reply gives no
        // convertible article. The guide site list is attached exactly as the converter returns
        // it.
        WebAnalysisInfo webAnalysisInfo = null;
        if (response != null && !TextUtils.isEmpty(url)) {
            ArticleInfo articleInfo = ModelConverter.toArticleInfo(response.bookInfo);
            List<GuideSiteInfo> guideSiteInfos = GuideSiteConverter.toGuideSiteInfoList(response.chapterItems);
            if (articleInfo != null) {
                webAnalysisInfo = new WebAnalysisInfo();
                webAnalysisInfo.setUrl(url);
                webAnalysisInfo.setGuideSiteInfoList(guideSiteInfos);
                webAnalysisInfo.setArticleInfo(articleInfo);

                // 标题为空时从正文截取，正文为空时使用标题
                String title = articleInfo.getTitle();
                String content = articleInfo.getContent();
                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
                    Logger.debug(TAG, "parseAnalysisInfo title and content is empty");
                } else {
                    // Fills whichever of title and content is empty from the other. An empty title
                    // with content "Hello. World" takes its title from CommonUtils.extractTitle,
                    // and an empty content takes the title. When both are empty they are written
                    // back unchanged.
                    if (TextUtils.isEmpty(title)) {
                        title = CommonUtils.extractTitle(content);
                    }
                    if (TextUtils.isEmpty(content)) {
                        content = title;
                    }
                }
                articleInfo.setTitle(title);
                articleInfo.setContent(content);
            }
        }

        return webAnalysisInfo;
    }

    /**
     * 发送解析结果
     */
    void notifyResult(String url, WebAnalysisInfo webAnalysisInfo) {
        // Results that arrive with no listener set are dropped.
        if (listener != null) {
            listener.onResult(url, webAnalysisInfo);
        }
    }

    /**
     * 错误回调
     */
    void notifyError(String url, String errCode) {
        if (listener != null) {
            listener.onError(url, errCode);
        }
    }


}
