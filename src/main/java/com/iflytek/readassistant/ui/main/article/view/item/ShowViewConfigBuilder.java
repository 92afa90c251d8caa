/*
 * Fluent builder for ShowViewConfig: create() starts from the defaults, each setter writes one
 * field on a single shared instance and returns the builder for chaining, and build() hands out
 * that instance.
 */
package com.iflytek.readassistant.ui.main.article.view.item;

/***
 * [ ShowViewConfig的构建 ]
 */
public final class ShowViewConfigBuilder {
    private ShowViewConfig config;

    /***
     * 构造ShowViewConfig，使用默认值初始化config
     */
    private ShowViewConfigBuilder()
    {
        config = new ShowViewConfig();
    }

    public static ShowViewConfigBuilder create()
    {
        return new ShowViewConfigBuilder();
    }

    public ShowViewConfigBuilder setShowSubscribeInfo(boolean showSubscribeInfo)
    {
        this.config.showSubscribeInfo = showSubscribeInfo;
        return this;
    }

    public ShowViewConfigBuilder setShowSourceName(boolean showSourceName)
    {
        this.config.showSourceName = showSourceName;
        return this;
    }

    /**
     * Can only switch this on; the builder offers no way to turn it back off.
     */
    public ShowViewConfigBuilder enableShowArticleSourceName()
   {
       this.config.showArticleSourceName = true;
       return this;
   }

    public ShowViewConfigBuilder setShowTitleHighLight(boolean enable)
    {
        this.config.showTitleHighLight = enable;
        return this;
    }


    public ShowViewConfigBuilder hideShare()
    {
        this.config.showShare = false;
        return this;
    }

    public ShowViewConfigBuilder setShowUpdateTime(boolean showUpdateTime)
    {
        this.config.showUpdateTime = showUpdateTime;
        return this;
    }


    public ShowViewConfigBuilder setShowExtraInfo(boolean showExtraInfo)
    {
        this.config.showExtraInfo = showExtraInfo;
        return this;
    }

    public ShowViewConfigBuilder setArticleCategory(ArticleCategory articleCategory)
    {
        // A null category is ignored, leaving the current value, which is wx_article by default.
        if (articleCategory != null)
        {
            this.config.articleCategory = articleCategory;
        }
        return this;
    }

    public ShowViewConfig build()
    {
        // Returns the same object, not a copy, so setters called after build also change configs
        // already handed out, and repeated build calls return one shared instance.
        return this.config;
    }
}
