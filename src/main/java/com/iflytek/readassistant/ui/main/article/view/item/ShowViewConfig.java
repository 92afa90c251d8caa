/*
 * Plain set of display switches for an article row, read by CommonArticleView. Fields and the
 * constructor are package-private, so code outside the package gets an instance from
 * ShowViewConfigBuilder and can only read it through the getters.
 */
package com.iflytek.readassistant.ui.main.article.view.item;

/***
 * [ 文章ItemView的显示配置 ]
 */
public final class ShowViewConfig {
    /**
     * 是否显示头像和订阅名称
     */
    boolean showSubscribeInfo = false;
    /**
     * [ 是否显示来源 ]
     */
    boolean showSourceName = false;
    /**
     * 是否支持标题高亮
     */
    boolean showTitleHighLight = false;
    /**
     * 是否显示分享按钮
     */
    boolean showShare = true;
    /**
     * 是否显示更新时间
     */
    boolean showUpdateTime = false;
    /**
     * [是否显示自带文章原始来源 ]
     */
    boolean showArticleSourceName = false;
    /**
     * 是否显示收听人数
     */
    boolean showExtraInfo = false;
    /**
     * 文章类型
     */
    ArticleCategory articleCategory = ArticleCategory.wx_article;

    /**
     * Leaves every switch at its default: all off except showShare, with category wx_article.
     */
    ShowViewConfig()
    {

    }

    /**
     * False means refreshData and setConfig hide the subscribe part.
     */
    public boolean isShowSubscribeInfo()
    {
        return showSubscribeInfo;
    }

    public boolean isShowSourceName()
    {
        return showSourceName;
    }

    /**
     * When true, CommonArticleView shows the article's highlight title parsed as HTML.
     */
    public boolean isShowTitleHighLight()
    {
        return showTitleHighLight;
    }

    public boolean isShowArticleSourceName()
    {
        return showArticleSourceName;
    }


    public boolean isShowExtraInfo()
    {
        return showExtraInfo;
    }

    @Override
    public String toString()
    {
        return "ShowViewConfig{"
                + "showSubscribeInfo=" + showSubscribeInfo
                + ", showSourceName=" + showSourceName
                + ", showTitleHighLight=" + showTitleHighLight
                + ", showShare=" + showShare
                + ", showUpdateTime=" + showUpdateTime
                + ", showArticleSourceName=" + showArticleSourceName

        + ", articleCategory=" + articleCategory
        + '}';
    }
}
