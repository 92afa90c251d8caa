/*
 * Prepares article content for playback items backed by a CommonReadable. The overrides give the
 * base preparer a log tag, an ArticleContentRequestHelper that batches article ids for fetching, a
 * test that ties a fetched ArticleInfo back to a readable, and a step that stores the fetched
 * text. Matching and writing both go through the PlayListItem inside the CommonReadable, so a
 * Readable of any other type is never matched and never written.
 */
package com.iflytek.readassistant.business.speech.prepare;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.prepare2.AbstractDataPreparer;
import com.iflytek.readassistant.business.speech.paras.source.ParaSource;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.prepare.request.ArticleContentRequestHelper;

/**
 * 文章内容准备辅助类
 */
public final class ArticleContentPrepareHelper extends AbstractDataPreparer {
    /**
     * 业务中使用的TAG
     */
    @Override
    protected final String getLogTag() {
        return "ArticleContentPrepareHelper";
    }

    /**
     * 创建内容请求辅助对象
     */
    @Override
    protected final ParaSource<ArticleInfo> createCache() {
        return new ArticleContentRequestHelper();
    }

    /**
     * 判断Readable对象与数据是否对应
     */
    @Override
    protected final boolean isReadableMatch(Readable absReadable, Object data) {
        // The result stays false unless the readable is a CommonReadable whose metadata yields an
        // article with a non-empty id equal to the fetched article's id. For example, ids "a1" and
        // "a1" match, while an empty stored id never matches, even against an empty fetched id.
        boolean isMatch = false;
        ArticleInfo article = (ArticleInfo) data;
        if (article == null) {
            Logger.d("ArticleContentPrepareHelper", "isReadableMatch()| article info is null");
            return false;
        }

        if (absReadable instanceof CommonReadable) {
            PlayListItem playListItem = ((CommonReadable) absReadable).getPlayListItem();
            ArticleInfo resultArticle = MetaDataUtils.extractArticleInfo2(playListItem.getMetaData());
            if (resultArticle != null && !StringUtils.isEmpty(resultArticle.getArticleId())) {
                isMatch = StringUtils.equals(article.getArticleId(), resultArticle.getArticleId());
            }
        }

        return isMatch;
    }

    /**
     * 将内容设置到对应的实体对象中
     */
    @Override
    protected final void writeContent(Readable absReadable, Object data) {
        ArticleInfo article = (ArticleInfo) data;
        if (absReadable instanceof CommonReadable) {
            PlayListItem playListItem = ((CommonReadable) absReadable).getPlayListItem();
            // The content goes into the in-memory metadata so the readable can use it at once, and
            // also through MetaDataUpdateHelper under the play list item's origin id.
            playListItem.getMetaData().setContent(article.getContent());
            final String itemCid = playListItem.getOriginId();
            MetaDataUpdateHelper.getInstance().setContent(itemCid, article.getContent());
        }

    }
}
