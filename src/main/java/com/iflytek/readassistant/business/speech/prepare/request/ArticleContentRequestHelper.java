/*
 * Collects the article ids of CommonReadable items that are not yet playable and fetches their
 * details in one request. addPara queues an id read from the play list item's metadata, and
 * hasPendingIds and containsPara let the caller see what is queued. loadParas sends all queued ids
 * with an ArticleRequestCallback, which filters the results before passing them to the listener.
 * The pending list is cleared right after the request is sent, so each loadParas call starts a
 * fresh batch.
 */
package com.iflytek.readassistant.business.speech.prepare.request;

import com.iflytek.common.core.callback.ResultListener;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.article.GetArticleDetailRequestHelper;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.paras.source.ParaSource;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量获取文章内容
 */
public final class ArticleContentRequestHelper implements ParaSource<ArticleInfo> {

    /**
     * Created once in the constructor and reused for every batch.
     */
    private GetArticleDetailRequestHelper fetcher;

    // 准备等待内容的文章列表
    private ArrayList<String> pendingIds = new ArrayList<>();

    public ArticleContentRequestHelper() {
        // 初始化加载器
        fetcher = new GetArticleDetailRequestHelper();
    }

    /**
     * 把Readable对象添加到文章内容准备列表中
     * @param paraItem 文章内容准备项
     */
    @Override
    public final void addPara(Readable paraItem) {
        // 仅处理未准备过内容的文章
        if (paraItem instanceof CommonReadable && !paraItem.isPlayable()) {
            PlayListItem playListItem = ((CommonReadable) paraItem).getPlayListItem();
            if (playListItem != null) {

                // 从MetaData中提取文章信息用于合成
                ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo2(playListItem.getMetaData());
                // A readable whose metadata holds no article id is skipped and never fetched. No
                // duplicate check is made, so adding the same readable twice queues its id twice.
                if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getArticleId())) {
                    pendingIds.add(articleInfo.getArticleId());
                }
            }
        }

    }

    /**
     * 判断是否有等待的ID
     */
    @Override
    public final boolean hasPendingIds() {
        // True from the first queued id until the next loadParas clears the list.
        return !CollectionUtils.isEmpty(pendingIds);
    }

    /**
     * 根据Readable判断是否包含
     */
    @Override
    public final boolean containsPara(Readable paraItem) {
        boolean isContain = false;

        if (paraItem instanceof CommonReadable) {
            PlayListItem playListItem = ((CommonReadable) paraItem).getPlayListItem();
            if (playListItem != null) {
                ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo2(playListItem.getMetaData());
                if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getArticleId())) {
                    // Uses the same id derivation as addPara, so a readable counts as contained
                    // only while its id waits in the current batch.
                    isContain = pendingIds.contains(articleInfo.getArticleId());
                }
            }
        }
        return isContain;
    }

    /**
     * 准备加载内容
     */
    @Override
    public final void loadParas(ResultListener<List<ArticleInfo>> listener) {
        // 准备加载数据
        fetcher.requestArticleDetail("2", pendingIds, new ArticleRequestCallback(this, listener));
        // 清理等待列表
        pendingIds.clear();
    }
}
