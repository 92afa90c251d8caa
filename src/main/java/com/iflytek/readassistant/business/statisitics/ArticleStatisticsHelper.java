/*
 * Turns an article and its source into one oplog event. It checks the inputs, picks the article id
 * and source name by source type, and packs five extras into an EventExtraBuilder. The map then
 * goes to DataStatisticsHelper.recordOpEventWithParams. No state is kept, and every call builds
 * its own map.
 */
package com.iflytek.readassistant.business.statisitics;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;

/**
 * 用于统计讯息相关日志
 * 
 *
 */
public final class ArticleStatisticsHelper {

    // ----------------- opLog公共参数 ----------------------------

    private static final String ARTICLE_KEY_TYPE = "d_type";
    private static final String ARTICLE_KEY_TITLE = "d_title";
    private static final String ARTICLE_KEY_ARTICLEID = "d_article_id";
    private static final String ARTICLE_KEY_SOURCE = "d_source";
    /**
     * d_url is always sent as an empty string, whatever the article holds.
     */
    private static final String ARTICLE_KEY_URL = "d_url";

    // ---------------------------------------------------------------

    // TAG for logging
    private static final String TAG = "ArticleStatisticsHelper";


    /**
     * 记录对讯息的相关操作，如收藏、分享等<br/>
     * 对应的日志表：oplog
     * @param opEventName 操作事件名称
     * @param articleInfo 相关讯息
     * @param articleSource 讯息来源
     */
    public static void recordArticleAction(String opEventName, ArticleInfo articleInfo,
            ArticleSource articleSource) {
        // Any missing input ends the call after a debug line, so no event is recorded and nothing
        // is thrown.
        if (StringUtils.isEmpty((CharSequence) opEventName) || articleInfo == null
                || articleSource == null) {
            Logger.debug(TAG, "recordArticleActionEvent()| param is null");

            return;
        }

        // 只有服务器讯息记录articleId
        String articleId = null;

        // 获取讯息来源的名称
        String sourceName = null;

        // 服务器讯息使用讯息本身的source name/subscribe name
        if (ArticleTypeUtil.isServerType(articleSource)) {
            // Only this branch sets articleId. For every other source it stays null, and setExtra
            // later stores it as "". Sources that are neither server types nor url_parse also
            // leave sourceName null, so d_source is sent as "".
            articleId = articleInfo.getArticleId();

            // 订阅讯息优先使用订阅名称
            String subscribeName = articleInfo.getSubscribeName();
            // Example: subscribeName "" with sourceName "Daily" gives "Daily", while subscribeName
            // "Tech" wins over any sourceName.
            sourceName = TextUtils.isEmpty(subscribeName) ? articleInfo.getSourceName()
                    : subscribeName;
        } else if (articleSource == ArticleSource.url_parse) {
            // 链接讯息使用订阅名称
            sourceName = articleInfo.getSubscribeName();
        }

        // 组装参数
        EventExtraBuilder eventExtraBuilder = EventExtraBuilder.create()
                .setExtra(ARTICLE_KEY_TYPE, ArticleTypeUtil.toTypeCode(articleSource))
                .setExtra(ARTICLE_KEY_SOURCE, sourceName).setExtra(ARTICLE_KEY_ARTICLEID, articleId)
                .setExtra(ARTICLE_KEY_TITLE, articleInfo.getTitle())
                .setExtra(ARTICLE_KEY_URL, "");

        // 记录日志
        DataStatisticsHelper.recordOpEventWithParams(opEventName, eventExtraBuilder.getExtras());
    }

}
