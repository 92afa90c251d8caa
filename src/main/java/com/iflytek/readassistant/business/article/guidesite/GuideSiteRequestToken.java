package com.iflytek.readassistant.business.article.guidesite;

/**
 * 获取热点网站请求Token
 *
 */

public final class GuideSiteRequestToken {
    /**
     * 构造函数
     */
    public GuideSiteRequestToken(){
    }
}
