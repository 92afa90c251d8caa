/*
 * Builds and starts the share upload. uploadShareArticle derives a type from the article's source,
 * then fills either the article id or the title and content, and adds speaker and rate. It sends
 * an UploadShareArticleRequest whose reply reaches the listener set earlier through
 * UploadResponseHandler. It returns the value of start(), or -1 when required data is missing and
 * nothing is sent.
 */
package com.iflytek.readassistant.business.share2;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;
import com.iflytek.readassistant.business.protocol.Article;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.request.ProtobufRequest;
import com.iflytek.readassistant.business.share.ShareArticleInfo;

/**
 * 用户行为请求类1006
 * 上传分享的文章
 */
public final class UploadShareArticleRequestHelper {
    /**
     * Set this before calling uploadShareArticle, because each upload's handler captures the
     * listener current at that call.
     */
    private UploadShareArticleListener listener;

    public final void setListener(UploadShareArticleListener listener){
        this.listener = listener;
    }

    public final long uploadShareArticle(ShareArticleInfo info,String source,String schannel) {
        UserBehaviorRequest param = new UserBehaviorRequest();
        Article reqArticle = new Article();
        // Type stays "3" when the source is null or matches none of the checks below. For example,
        // url_parse gives "1", column gives "4" and other server types give "2".
        String type = "3";
        ArticleSource documentSource = info.getDocumentSource();
        if (documentSource != null) {
            if (documentSource.equals(ArticleSource.url_parse)) {
                type = "1";
            } else if (documentSource.equals(ArticleSource.column)) {
                type = "4";
            } else if (ArticleTypeUtil.isServerType(documentSource)) {
                type = "2";
            } else {
                type = "3";
            }
        }
        Logger.d("UploadShareArticleRequestHelper","sendRequest() | type = " + type);
        param.type = type;
        // Types "2" and "4" send only the article id. The other types send title and content,
        // which must both be non-empty, plus sourceUrl when present.
        if (type.equals("2") || type.equals("4")) {
            if (info.getArticleId() == null) {
                Logger.d("UploadShareArticleRequestHelper","sendRequest() | articleId is null ");
                return -1;
            }
            reqArticle.articleId = info.getArticleId();
        } else {
            String name = info.getTitle();
            if (CommonUtils.isCharSequenceEmpty(name)) {
                Logger.d("UploadShareArticleRequestHelper","sendRequest() | title is null ");
                return -1;
            }
            reqArticle.title = name;
            String mContent = info.getContent();
            if (CommonUtils.isCharSequenceEmpty(mContent)) {
                Logger.d("UploadShareArticleRequestHelper","sendRequest() | content is null ");
                return -1;
            }
            reqArticle.content = mContent;
            if (!CommonUtils.isCharSequenceEmpty(info.sourceUrl)) {
                Logger.d("UploadShareArticleRequestHelper","sendRequest() | sourceUrl = " + info.sourceUrl);
                reqArticle.sourceUrl = info.sourceUrl;
            }
        }
        String speakerId = info.getSpeakerId();
        if (!CommonUtils.isCharSequenceEmpty(speakerId)) {
            reqArticle.speakerId = speakerId;
        }
        // Rate is always sent; speakerId is sent only when it is non-empty.
        reqArticle.rate = info.getRate();
        param.reqArticle = reqArticle;
        param.source = source;
        param.schannel = schannel;
        ProtobufRequest request = new UploadShareArticleRequest(ReadAssistantApp.getAppContext(),
                param, new UploadResponseHandler(listener));
        return request.start();
    }
}
