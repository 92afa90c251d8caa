/*
 * Bundles the result of one page analysis: the requested URL, the article built from the reply,
 * and the guide site list. WebAnalysisHelper.parseAnalysisInfo fills it, and listeners read it.
 */
package com.iflytek.readassistant.business.webanalysis;

import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.GuideSiteInfo;

import java.util.List;

/**
 * about网页正文和导读分类
 */
public final class WebAnalysisInfo {

    private String url;

    /**
     * Never null when built by parseAnalysisInfo, which returns no result at all if there is no
     * article.
     */
    private ArticleInfo articleInfo;

    private List<GuideSiteInfo> guideSiteInfoList;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public final void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public final List<GuideSiteInfo> getGuideSiteInfoList() {
        return guideSiteInfoList;
    }

    public final void setGuideSiteInfoList(List<GuideSiteInfo> guideSiteInfoList) {
        this.guideSiteInfoList = guideSiteInfoList;
    }

    @Override
    public final String toString() {
        return "WebAnalysisInfo{" +
                "mUrl='" + url + '\'' +
                ", mArticleInfo=" + articleInfo +
                ", mGuideSiteInfoList=" + guideSiteInfoList +
                '}';
    }
}
