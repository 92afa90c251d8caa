/*
 * Receives the article-detail response requested by DocumentHandler.addDocument and fills in
 * missing content. Each returned article whose id equals the requested keyword has its content
 * written into the MetaData object. The same content is also stored in MetaDataUpdateHelper under
 * the metadata's origin id.
 */
package com.iflytek.readassistant.ui.document.handler;

import com.iflytek.common.base.request.RequestCallback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;

import java.util.List;

final class ArticleInfoCallback extends RequestCallback {
    final DocumentHandler handler;
    final String keyword;
    final MetaData metadata;

    ArticleInfoCallback(DocumentHandler documentHandler, String keyword1, MetaData metaData) {
        this.handler = documentHandler;
        this.keyword = keyword1;
        this.metadata = metaData;
    }

    @Override
    public final void onResult(Object o, long l) {

        // The result is cast unchecked to a list of ArticleInfo; an empty list changes nothing.
        List<ArticleInfo> articleInfoList = (List) o;
        Logger.log("DocumentHandler", "onResult()|" + " articleInfoList= " + articleInfoList);
        if (!CollectionUtils.isEmpty(articleInfoList)) {
            for (ArticleInfo currentArticleInfo : articleInfoList) {
                // Null entries are skipped; if several entries match, the last one's content is
                // what remains stored.
                if (currentArticleInfo != null && StringUtils.isEqual(this.keyword, currentArticleInfo.getArticleId())) {
                    String content = currentArticleInfo.getContent();
                    this.metadata.setContent(content);
                    MetaDataUpdateHelper.getInstance().setContent(this.metadata.getOriginId(), content);
                }
            }
        }
    }

    @Override
    public final void onError(String s, String s1, long l) {
        // Failures are only logged, so the cached content stays as it was.
        Logger.log("DocumentHandler", "onError()|" + " errorCode= " + s + " errorDesc= " + s1);
    }
}
