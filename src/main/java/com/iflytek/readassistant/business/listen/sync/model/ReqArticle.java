/*
 * Request-side article holder. Callers fill it through setters and then pass it to the static
 * toRequest, which copies each non-empty field into a new protocol Article. The subscribe name is
 * sent under the Article's subName field.
 */
package com.iflytek.readassistant.business.listen.sync.model;

import android.text.TextUtils;

import com.iflytek.readassistant.business.protocol.Article;

import java.io.Serializable;

/**
 * 文章信息
 *
 */
public final class ReqArticle implements Serializable {

    // 文章id
    private String articleId;
    // 标题
    private String title;
    // 内容
    private String content;
    // 订阅名
    private String subscribeName;
    // 资源来源url
    private String sourceUrl;
    // 存放内容的url
    private String contentUrl;

    /**
     * 将RequestModel对象转化为请求实例
     *
     * @param requestModel RequestModel对象
     */
    public static Article toRequest(ReqArticle requestModel) {
        // Null input gives a null request rather than an empty Article.
        Article request = null;
        if (requestModel != null) {
            request = new Article();
            // Each field is copied only when it is neither null nor empty. A field set to "" keeps
            // whatever the new Article holds instead of sending an empty value. For example, title
            // "" with content "abc" copies only the content.
            if (!TextUtils.isEmpty(requestModel.articleId)) {
                request.articleId = requestModel.articleId;
            }
            if (!TextUtils.isEmpty(requestModel.title)) {
                request.title = requestModel.title;
            }
            if (!TextUtils.isEmpty(requestModel.content)) {
                request.content = requestModel.content;
            }
            if (!TextUtils.isEmpty(requestModel.sourceUrl)) {
                request.sourceUrl = requestModel.sourceUrl;
            }
            if (!TextUtils.isEmpty(requestModel.subscribeName)) {
                // The names differ here: subscribeName maps to the Article's subName.
                request.subName = requestModel.subscribeName;
            }
            if (!TextUtils.isEmpty(requestModel.contentUrl)) {
                request.contentUrl = requestModel.contentUrl;
            }
        }
        return request;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSubscribeName(String subscribeName) {
        this.subscribeName = subscribeName;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    @Override
    public String toString() {
        return "ReqArticle{" + "mArticleId='" + articleId + '\''
                + ", mTitle='" + title + '\'' + ", mContent='" + content + '\''
                + ", mSubscribeName='" + subscribeName + '\''
                + ", mSourceUrl='" + sourceUrl + '\'' + ", mContentUrl='"
                + contentUrl + '\'' + '}';
    }
}
