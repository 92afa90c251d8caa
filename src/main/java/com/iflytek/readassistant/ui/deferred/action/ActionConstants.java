/*
 * String values compared against an ActionInfo's action and type fields. DEFAULT_ACTION marks an
 * action that does nothing; the TYPE_ values pick how an article or link is opened.
 */
package com.iflytek.readassistant.ui.deferred.action;

/**
 * 动作信息（{@link com.iflytek.readassistant.business.data.content.ActionInfo}）的取值
 */
public final class ActionConstants {
    /** action：不执行任何动作 */
    public static final String DEFAULT_ACTION = "none";
    /** type：按文章 id 打开文章详情 */
    public static final String TYPE_ARTICLE = "article";
    /** type：按附带的文章信息打开文章详情 */
    public static final String TYPE_ARTICLE_INFO = "article_info";
    /** type：打开网页链接 */
    public static final String TYPE_LINK = "link";

    private ActionConstants() {
    }
}
